/*
 * Station exit with its letter, id, name and number. entranceId is also the key that BusStation
 * and Guide use to point at an exit.
 */
package com.torreren.entity;

/**
 * 站点出口
 */
public class ExitInfo {
	public ExitInfo(String letter, long entranceId, String nameCn, String number) {
		this.letter = letter;
		this.entranceId = entranceId;
		this.nameCn = nameCn;
		this.number = number;
	}

	private String letter;// 出口字母

	private long entranceId;// 出口id

	private String nameCn;// 出口名称

	/**
	 * Kept as a string rather than a number.
	 */
	private String number;// 出口编号

	public String getLetter() {
		return letter;
	}

	public long getEntranceId() {
		return entranceId;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getNumber() {
		return number;
	}

}
