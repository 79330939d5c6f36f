/*
 * One past route query. It mirrors the history table's start and end ids and names, date, order
 * type and case number, plus a name field for which the table has no column.
 */
package com.torreren.entity;

/**
 * 历史路线
 */
public class History {
	/**
	 * Full form for a row read back: the short constructor fills the shared fields, then id, date
	 * and name are set. The short form leaves these null or 0.
	 */
	public History(int id, int historyStartId, int historyEndId,
			String historyDate, String historyStartName, String historyEndName,
			String name, int orderType, int caseNum) {
		this(historyStartId, historyEndId, historyStartName, historyEndName,
				orderType, caseNum);
		this.id = id;
		this.historyDate = historyDate;
		this.name = name;
	}

	/**
	 * Short form for a new query that has no id or date yet.
	 */
	public History(int historyStartId, int historyEndId, String historyStartName,
			String historyEndName, int orderType, int caseNum) {
		this.historyStartId = historyStartId;
		this.historyEndId = historyEndId;
		this.historyStartName = historyStartName;
		this.historyEndName = historyEndName;
		this.orderType = orderType;
		this.caseNum = caseNum;
	}

	private int id;// 历史id

	private int historyStartId;// 起点站id

	private int historyEndId;// 终点站id

	private String historyDate;// 查询时间

	private String historyStartName;// 起点站名

	private String historyEndName;// 终点站名

	/**
	 * Only the full constructor sets it, and it has no getter.
	 */
	private String name;// 起终点名称

	private int orderType;// 路线排序方式

	private int caseNum;// 排序后的路线序号

	public int getId() {
		return id;
	}

	public int getHistoryStartId() {
		return historyStartId;
	}

	public int getHistoryEndId() {
		return historyEndId;
	}

	public String getHistoryDate() {
		return historyDate;
	}

	public String getHistoryStartName() {
		return historyStartName;
	}

	public String getHistoryEndName() {
		return historyEndName;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getCaseNum() {
		return caseNum;
	}

}
