/*
 * Clickable map marker holding float map coordinates, the station it stands for and an optional
 * click callback. Every field starts at 0 or null and is filled only through setters.
 */
package com.torreren.entity;

/**
 * 地图上可点击的标记
 */
public class MarkObject {

	private float mapX;
	private float mapY;
	private NodesArr nodesArr;
	private MarkClickListener markClickListener;

	/**
	 * The callback receives map coordinates, not the marker itself.
	 */
	public interface MarkClickListener {
		void onMarkClick(float x, float y);
	}

	public float getMapX() {
		return mapX;
	}

	public void setMapX(float mapX) {
		this.mapX = mapX;
	}

	public float getMapY() {
		return mapY;
	}

	public void setMapY(float mapY) {
		this.mapY = mapY;
	}

	public NodesArr getNodesArr() {
		return nodesArr;
	}

	public void setNodesArr(NodesArr nodesArr) {
		this.nodesArr = nodesArr;
	}

	public MarkClickListener getOnMarkClickListener() {
		return markClickListener;
	}

	public void setOnMarkClickListener(MarkClickListener markClickListener) {
		this.markClickListener = markClickListener;
	}
}
