/*
 * Crash report with time, user code, device id and log text; like DownloadInfo, it has only a
 * constructor and fields.
 */
package com.torreren.entity;

/**
 * 上报给服务器的崩溃日志(Gson)
 */
public class ErrorLogInfo {
	public ErrorLogInfo(String dateTime, String phone, String imei, String log) {
		this.dateTime = dateTime;
		this.phone = phone;
		this.imei = imei;
		this.log = log;
	}

	private String dateTime;// 上报时间

	private String phone;// 用户识别码

	private String imei;// 设备号

	private String log;// 崩溃日志

}
