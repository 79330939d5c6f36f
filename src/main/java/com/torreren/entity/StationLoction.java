/*
 * Pairs a station id with its latitude and longitude as doubles; the constructor sets all three,
 * and setters can replace them.
 */
package com.torreren.entity;

/**
 *查询站点地理信息
 */
public class StationLoction {
	public StationLoction(double lat, double lon, long stationId) {
		super();
		this.lat = lat;
		this.lon = lon;
		this.stationId = stationId;
	}

	private double lat;// 纬度

	private double lon;// 经度

	private long stationId;// 站点id

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public long getStationId() {
		return stationId;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setStationId(long stationId) {
		this.stationId = stationId;
	}

}
