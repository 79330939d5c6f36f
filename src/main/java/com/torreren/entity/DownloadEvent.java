/*
 * Progress message posted by DownloadService. It carries total and current bytes while loading and
 * the file path only on success; cancelled and failed events carry zeros.
 */
package com.torreren.entity;

/**
 * 下载进度事件：type 为 onLoading、onSuccess、onFailure 或 onCancelled
 */
public class DownloadEvent {
	public DownloadEvent(String type, long total, long current, String filePath) {
		this.type = type;
		this.total = total;
		this.current = current;
		this.filePath = filePath;
	}

	private String type;// 事件类型

	/**
	 * Taken from getContentLength, so it is -1 when the server sends no length.
	 */
	private long total;// 文件总大小

	private long current;// 已下载大小

	private String filePath;// 下载完成的文件路径

	public String getType() {
		return type;
	}

	public long getTotal() {
		return total;
	}

	public long getCurrent() {
		return current;
	}

	public String getFilePath() {
		return filePath;
	}

}
