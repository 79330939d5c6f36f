/*
 * Serializable holder for one planned route. It keeps every station passed, the time for each
 * stretch, the total time and the fare. It also keeps the short list of start, transfer and end
 * stations, and the order type and case number that pick the route among sorted results.
 */
package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一条规划好的路线：经过的所有站点、各段用时、票价
 */
public class AlarmStationData implements Serializable {
	/**
	 * Fixed id, so serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private List<NodesArr> nodesArrs;// 经过的所有站点

	/**
	 * Holds one entry per pair of adjacent stations, so a route of 5 stations has 4 times.
	 */
	private List<Long> needTime;// 相邻两站之间的用时

	private long allTime;// 全程用时

	/**
	 * A subset of nodesArrs holding only the stops where the route starts, changes line or ends.
	 */
	private List<NodesArr> shortRouteList;// 起点、换乘站、终点

	private long ticketPrice;// 全程票价

	private int orderType;// 排序方式

	private int caseNum;// 排序后的路线序号

	public List<NodesArr> getNodesArrs() {
		return nodesArrs;
	}

	public List<Long> getNeedTime() {
		return needTime;
	}

	public long getAllTime() {
		return allTime;
	}

	public List<NodesArr> getShortRouteList() {
		return shortRouteList;
	}

	public long getTicketPrice() {
		return ticketPrice;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getCaseNum() {
		return caseNum;
	}

	public void setNodesArrs(List<NodesArr> nodesArrs) {
		this.nodesArrs = nodesArrs;
	}

	public void setNeedTime(List<Long> needTime) {
		this.needTime = needTime;
	}

	public void setAllTime(long allTime) {
		this.allTime = allTime;
	}

	public void setShortRouteList(List<NodesArr> shortRouteList) {
		this.shortRouteList = shortRouteList;
	}

	public void setTicketPrice(long ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}

}
