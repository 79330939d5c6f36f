/*
 * Pairs a cell-tower id with a station name; it has no getters.
 */
package com.torreren.entity;

/**
 * 基站与站点的对应
 */
public class LoctionAlarm {
	public LoctionAlarm(String cellId, String stationName) {
		this.cellId = cellId;
		this.stationName = stationName;
	}

	private String cellId;// 基站号

	private String stationName;// 站点名

}
