/*
 * Holds one point of a line map: x and y coordinates, Chinese and English names, a type, a node id
 * and an owning line id, plus extension fields that the constructors never set and only setters
 * fill. Equality and hashing look at nameCn alone. Two instances with the same Chinese name
 * therefore count as equal in sets, maps and List.contains, even when their ids, coordinates or
 * lines differ. As a Serializable class, its field names and serialVersionUID define the
 * serialized form.
 */
package com.torreren.entity;

import java.io.Serializable;

public class NodesArr implements Serializable{
	/**
	 * Leaves every field at its default (0, false or null); the setters fill it in afterwards.
	 */
	public NodesArr() {
	}

	/**
	 * Sets the eight map fields; changeLine, currStation, isChangeStation and direction stay null,
	 * 0, false and null until their setters run.
	 */
	public NodesArr(long y, String textPosition, // 位置坐标类型为图片
			long x, String nameCn, String nameEn, String type, long nodeId,
			long lineId) {
		super();
		this.y = y;
		this.textPosition = textPosition;
		this.x = x;
		this.nameCn = nameCn;
		this.nameEn = nameEn;
		this.type = type;
		this.nodeId = nodeId;
		this.lineId = lineId;
	}

	private static final long serialVersionUID = 1557237881L; //对象的版本号（发送方和接收方都相等才能序列化）

	private long y; //点位的y坐标

	private String textPosition;//位置坐标类型为图片

	private long x;//点位的x坐标

	private String nameCn;//点位的中文名称

	private String nameEn;//点位的英文名称

	private String type;//点位的类型，表示是站点还是换乘站或者非站点信息

	private long nodeId;//点位的Id

	private long lineId; //站所属于的或者该点位所属于的线路ID

	private String changeLine; // 该站换乘的线路ID
	
	//扩展字段
	private int currStation;// 当前位置
	
	private boolean isChangeStation;// 是否是换乘站
	
	private String direction;// 开往方向
	
	public static synchronized long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public boolean equals(Object o) {
		// The result is false unless the other object is a NodesArr whose nameCn is non-null and
		// equal to this one's. Two distinct instances that both have a null nameCn are unequal,
		// even though hashCode gives both 0.
		boolean result = false;
		if (this == o) {
			return true;
		}
		if (o instanceof NodesArr) {
			NodesArr s1 = (NodesArr) o;
			result = s1.getNameCn() != null && s1.getNameCn().equals(this.getNameCn());
		}
		return result;
	}

	public String getChangeLine() {
		return changeLine;
	}

	/**
	 * currStation is the only field read and written under the instance lock; the other accessors
	 * take no lock.
	 */
	public synchronized int getCurrStation() {
		return currStation;
	}

	public boolean getIsChangeStation() {
		return isChangeStation;
	}

	public long getLineId() {
		return lineId;
	}

	public String getDirection() {
		return direction;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getNameEn() {
		return nameEn;
	}

	public long getNodeId() {
		return nodeId;
	}

	public String getTextPosition() {
		return textPosition;
	}

	public String getType() {
		return type;
	}

	public long getX() {
		return x;
	}

	public long getY() {
		return y;
	}

	@Override
	public int hashCode() {
		// Must agree with equals, so it hashes nameCn alone; a null nameCn hashes to 0.
		return this.getNameCn() == null ? 0 : this.getNameCn().hashCode();
	}

	public void setChangeLine(String changeLine) {
		this.changeLine = changeLine;
	}

	public synchronized void setCurrStation(int currStation) {
		this.currStation = currStation;
	}

	public void setIsChangeStation(boolean isChangeStation) {
		this.isChangeStation = isChangeStation;
	}

	public void setLineId(long lineId) {
		this.lineId = lineId;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public void setTextPosition(String textPosition) {
		this.textPosition = textPosition;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setX(long x) {
		this.x = x;
	}

	public void setY(long y) {
		this.y = y;
	}

}
