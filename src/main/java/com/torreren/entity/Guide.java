/*
 * Nearby place listed for a station exit, tied to a station, an exit and a category by id. Only
 * its name can be read; the ids have no getters.
 */
package com.torreren.entity;

/**
 * 出口的周边指引
 */
public class Guide {
	public Guide(long guideId, long stationId, long entranceId, long categoryId,
			String nameCn) {
		this.guideId = guideId;
		this.stationId = stationId;
		this.entranceId = entranceId;
		this.categoryId = categoryId;
		this.nameCn = nameCn;
	}

	private long guideId;// 指引id

	private long stationId;// 站点id

	private long entranceId;// 出口id

	private long categoryId;// 分类id

	private String nameCn;// 名称

	public String getNameCn() {
		return nameCn;
	}

}
