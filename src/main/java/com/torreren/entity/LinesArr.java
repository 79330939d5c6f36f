/*
 * Metro line with its short name, Chinese name, id and hex colour string, plus the list of points
 * drawn along it. The point list stays null until setNodesArr is called, because the constructor
 * does not take it.
 */
package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地铁线路及其绘图点位
 */
public class LinesArr implements Serializable {
	/**
	 * Fixed id keeps serialized lines readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1557237881L;

	public LinesArr(String shortName, String color, String nameCn, long lineId) {
		this.shortName = shortName;
		this.color = color;
		this.nameCn = nameCn;
		this.lineId = lineId;
	}

	private String shortName;// 线路简称

	private String color;// 线路颜色，如 #E4002B

	private String nameCn;// 线路中文名

	private long lineId;// 线路id

	private List<NodesArr> nodesArr;// 线路上的点位

	public String getShortName() {
		return shortName;
	}

	public String getColor() {
		return color;
	}

	public String getNameCn() {
		return nameCn;
	}

	public long getLineId() {
		return lineId;
	}

	public List<NodesArr> getNodesArr() {
		return nodesArr;
	}

	public void setNodesArr(List<NodesArr> nodesArr) {
		this.nodesArr = nodesArr;
	}

}
