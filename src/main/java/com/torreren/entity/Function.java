/*
 * One entry on the service page: an id, a drawable resource id for its icon, and a display name.
 * getId exposes functionId under a shorter name.
 */
package com.torreren.entity;

/**
 * 服务页的功能入口
 */
public class Function {
	public Function(int functionId, int functionImg, String functionName) {
		this.functionId = functionId;
		this.functionImg = functionImg;
		this.functionName = functionName;
	}

	private int functionId;// 功能编号

	private int functionImg;// 图标资源id

	private String functionName;// 功能名称

	public int getId() {
		return functionId;
	}

	public int getFunctionImg() {
		return functionImg;
	}

	public String getFunctionName() {
		return functionName;
	}

}
