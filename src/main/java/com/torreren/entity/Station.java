/*
 * Wraps a list of LinesArr together with a long version number.
 */
package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 站点实体类转成JSON或者从JSON转过来的类 封装站点列表
 */

public class Station implements Serializable {
	public Station() {
	}

	/**
	 * 站点实体类转成JSON或者从JSON转过来的类
	 * 
	 * 封装站点列表
	 * @param linesArr
	 * @param version
	 */
	public Station(List<LinesArr> linesArr, long version) {
		super();
		this.linesArr = linesArr;
		this.version = version;
	}

	/**
	 * Uses the same serialVersionUID value as NodesArr; the value is checked per class, so this is
	 * not a conflict. Serializing a Station also needs the list and every LinesArr in it to be
	 * Serializable.
	 */
	private static final long serialVersionUID = 1557237881L;

	private List<LinesArr> linesArr;

	private long version;

	public List<LinesArr> getLinesArr() {
		return linesArr;
	}

	public long getVersion() {
		return version;
	}

	public void setLinesArr(List<LinesArr> linesArr) {
		this.linesArr = linesArr;
	}

	public void setVersion(long version) {
		this.version = version;
	}

}
