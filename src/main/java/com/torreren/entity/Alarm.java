/*
 * Event posted by AlarmService with the index of the nearest station in the route's node list.
 */
package com.torreren.entity;

/**
 * 到站提醒事件：乘客当前所在站点在路线中的下标
 */
public class Alarm {
	public Alarm(int currStation) {
		this.currStation = currStation;
	}

	private int currStation;// 当前站点在路线中的位置

	public int getCurrStation() {
		return currStation;
	}

}
