/*
 * Plain bean for one station service: category id, its own id, names, a Chinese location, an image
 * URL, and a station id and name. It has only the implicit no-argument constructor, so every field
 * is filled through the setters.
 */
package com.torreren.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or changing
 * members alters it, and earlier serialized copies can then no longer be read.
 */
public class ServiceEntity implements Serializable {
	/**
	 * categoryId is a long while id and stationId are int, so only categoryId can hold values
	 * above Integer.MAX_VALUE.
	 */
	private long categoryId;

	private int id;
	
	private String imageUrl;
	
	private String locationCn;
	
	private String nameCn;
	
	private String serviceName;
	
	private int stationId;
	
	private String stationName;

	public long getCategoryId() {
		return categoryId;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLocationCn() {
		return locationCn;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getServiceName() {
		return serviceName;
	}

	public int getStationId() {
		return stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLocationCn(String locationCn) {
		this.locationCn = locationCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setStationId(int stationId) {
		this.stationId = stationId;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

}
