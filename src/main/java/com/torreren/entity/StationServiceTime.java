/*
 * Records the start and end service times of one station as strings, keyed by toStationId, with
 * every accessor synchronized on the instance.
 */
package com.torreren.entity;

/**
 * 
 * 站点服务时间信息实体类
 * 
 */
public class StationServiceTime {
	private long toStationId;// 站点id

	/**
	 * The times are plain strings that are never parsed or compared here, so their format, and
	 * whether the end comes after the start, are left to the caller.
	 */
	private String startTime;// 开始服务时间

	private String endTime;// 结束服务时间

	
	public StationServiceTime(long toStationId, String startTime, String endTime) {
		super();
		this.toStationId = toStationId;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public synchronized String getEndTime() {
		return endTime;
	}

	public synchronized String getStartTime() {
		return startTime;
	}

	public synchronized long getToStationId() {
		return toStationId;
	}

	public synchronized void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public synchronized void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public synchronized void setToStationId(long toStationId) {
		this.toStationId = toStationId;
	}

}
