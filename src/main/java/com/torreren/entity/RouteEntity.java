/*
 * Pairs one NodesArr with a lineId of its own, held separately from the lineId inside the node, so
 * the caller decides which line the node is placed on.
 */
package com.torreren.entity;

/**
 * 路线实体类
 */
public class RouteEntity {
	private NodesArr nodesArr;
	private long lineId;

	public RouteEntity(NodesArr nodesArr, long lineId) {
		this.nodesArr = nodesArr;
		this.lineId = lineId;
	}

	public long getLineId() {
		return lineId;
	}

	public NodesArr getNodesArr() {
		return nodesArr;
	}

	public void setLineId(long lineId) {
		this.lineId = lineId;
	}

	public void setNodesArr(NodesArr nodesArr) {
		this.nodesArr = nodesArr;
	}

}
