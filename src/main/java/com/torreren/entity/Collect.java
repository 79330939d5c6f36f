/*
 * Saved favourite route whose fields mirror the columns of the collect table: start and end
 * station ids and names, the user's name for it, and the order type and case number that pick the
 * route again.
 */
package com.torreren.entity;

import java.io.Serializable;

/**
 * 收藏的路线
 */
public class Collect implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * For rows read back with a known id; the other constructor sets the shared fields, then the
	 * id is added.
	 */
	public Collect(int id, int startId, int endId, String startPlace,
			String endPlace, String name, int orderType, int caseNum) {
		this(startId, endId, startPlace, endPlace, name, orderType, caseNum);
		this.id = id;
	}

	/**
	 * For a new favourite that has no id yet; id stays 0 here.
	 */
	public Collect(int startId, int endId, String startPlace, String endPlace,
			String name, int orderType, int caseNum) {
		this.startId = startId;
		this.endId = endId;
		this.startPlace = startPlace;
		this.endPlace = endPlace;
		this.name = name;
		this.orderType = orderType;
		this.caseNum = caseNum;
	}

	/**
	 * There is no setter, so id is set only by the id-taking constructor and is 0 otherwise.
	 */
	private int id;// 收藏id

	private int startId;// 起点站id

	private int endId;// 终点站id

	private String startPlace;// 起点站名

	private String endPlace;// 终点站名

	private String name;// 收藏名称

	private int orderType;// 路线排序方式

	private int caseNum;// 排序后的路线序号

	public int getId() {
		return id;
	}

	public int getStartId() {
		return startId;
	}

	public int getEndId() {
		return endId;
	}

	public String getStartPlace() {
		return startPlace;
	}

	public String getEndPlace() {
		return endPlace;
	}

	public String getName() {
		return name;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getCaseNum() {
		return caseNum;
	}

	public void setStartId(int startId) {
		this.startId = startId;
	}

	public void setEndId(int endId) {
		this.endId = endId;
	}

	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}

	/**
	 * Called by NameTextWatcher on each edit, with the text already trimmed.
	 */
	public void setName(String name) {
		this.name = name;
	}

}
