package com.torreren.entity;

/**
 * 出口附近的公交站
 */
public class BusStation {
	/**
	 * Only the name and the line string have getters; the two ids are held without one.
	 */
	public BusStation(long busStopId, long entranceId, String nameCn, String busLine) {
		this.busStopId = busStopId;
		this.entranceId = entranceId;
		this.nameCn = nameCn;
		this.busLine = busLine;
	}

	private long busStopId;// 公交站id

	private long entranceId;// 所属出口id

	private String nameCn;// 公交站名

	private String busLine;// 经过的公交线路，以"，"分隔

	public String getNameCn() {
		return nameCn;
	}

	public String getBusLine() {
		return busLine;
	}

}
