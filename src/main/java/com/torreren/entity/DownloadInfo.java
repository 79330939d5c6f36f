/*
 * Device report holding app version, phone brand and model, device id, report time and user code.
 * It has no getters, so its fields are read only by something that reads fields directly, such as
 * Gson.
 */
package com.torreren.entity;

/**
 * 上报给服务器的设备信息(Gson)
 */
public class DownloadInfo {
	public DownloadInfo(String version, String brand, String imei, String mode,
			String dateTime, String phone) {
		this.version = version;
		this.brand = brand;
		this.imei = imei;
		this.mode = mode;
		this.dateTime = dateTime;
		this.phone = phone;
	}

	private String version;// 应用版本

	private String brand;// 手机品牌

	private String imei;// 设备号

	private String mode;// 手机型号

	private String dateTime;// 上报时间

	private String phone;// 用户识别码

}
