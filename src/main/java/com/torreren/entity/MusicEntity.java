/*
 * Ringtone choice made of a display name and a path. The value alarm_1 means the built-in ringtone
 * that AlarmService plays from raw resources.
 */
package com.torreren.entity;

/**
 * 提醒铃声
 */
public class MusicEntity {
	private String musicName;// 铃声名称

	private String musicUrl;// 文件路径，内置铃声为 alarm_1

	public String getMusicName() {
		return musicName;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

}
