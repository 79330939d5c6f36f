/*
 * Bundles a message string with the NodesArr it refers to, so a station selection and its text
 * travel together as one object.
 */
package com.torreren.entity;

/**
 * 站点选择封装的格式
 */

public class SetStartEnd {
	/**
	 * 站点选择封装的格式
	 * 
	 * @param msg
	 * @param nodesArr
	 */
	public SetStartEnd(String msg, NodesArr nodesArr) {
		super();
		this.msg = msg;
		this.nodesArr = nodesArr;
	}

	private String msg;

	private NodesArr nodesArr;

	public String getMsg() {
		return msg;
	}

	public NodesArr getNodesArr() {
		return nodesArr;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNodesArr(NodesArr nodesArr) {
		this.nodesArr = nodesArr;
	}

}
