/*
 * Places a station (nodeId) on a line (lineNumber) at a position given by order, so a station on
 * two lines has two entries.
 */
package com.torreren.entity;

/**
 * 站点在某条线路上的位置
 */
public class LineStation {
	public LineStation(long order, long lineNumber, long nodeId) {
		this.order = order;
		this.lineNumber = lineNumber;
		this.nodeId = nodeId;
	}

	private long order;// 站点在线路上的顺序

	private long lineNumber;// 线路id

	private long nodeId;// 站点id

	public long getOrder() {
		return order;
	}

	public long getLineNumber() {
		return lineNumber;
	}

	public long getNodeId() {
		return nodeId;
	}

}
