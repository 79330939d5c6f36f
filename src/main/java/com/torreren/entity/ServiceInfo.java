/*
 * Holds a service's Chinese name, Chinese location, category id and station id.
 */
package com.torreren.entity;

/**
 * 
 * 服务信息实体类
 * 
 */
public class ServiceInfo {
	/**
	 * stationId is not a parameter, so it stays 0 until setStationId is called.
	 */
	public ServiceInfo(long categoryId, String nameCn, String location) {
		super();
		this.nameCn = nameCn;
		this.categoryId = categoryId;
		this.location = location;
	}

	private String nameCn;// 中文名称
	private String location;// 中文位置信息
	private long categoryId;// 服务分类ID
	private long stationId;// 站id

	public synchronized long getCategoryId() {
		return categoryId;
	}

	public synchronized String getLocation() {
		return location;
	}

	public synchronized String getNameCn() {
		return nameCn;
	}

	/**
	 * This accessor pair takes no lock, unlike the other accessors, so it does not share their
	 * lock-based visibility across threads.
	 */
	public long getStationId() {
		return stationId;
	}

	public synchronized void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public synchronized void setLocation(String location) {
		this.location = location;
	}

	public synchronized void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setStationId(long stationId) {
		this.stationId = stationId;
	}

}
