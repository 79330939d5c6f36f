/*
 * Carries one feedback entry as five strings: a contact, the IESI, IMEI and FTM values, and the
 * feedback text, set by the constructor or the setters.
 */
package com.torreren.entity;

/**
 * 
 * 意见建议实体类
 * 
 */
public class OpinionSuggestInfo {
	public OpinionSuggestInfo() {
	}

	/**
	 * Assigns all five fields in parameter order with no checks, so nulls and empty strings are
	 * stored as given.
	 */
	public OpinionSuggestInfo(String contact, String iesi, String imei,
			String ftm, String fdContent) {
		super();
		Contact = contact;
		IESI = iesi;
		IMEI = imei;
		FTM = ftm;
		FdContent = fdContent;
	}

	private String Contact;// 联系方式
	private String IESI;
	private String IMEI;
	private String FTM;
	private String FdContent;// 意见内容

	public String getContact() {
		return Contact;
	}

	public String getFTM() {
		return FTM;
	}

	public String getFdContent() {
		return FdContent;
	}

	public String getIESI() {
		return IESI;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public void setFTM(String ftm) {
		FTM = ftm;
	}

	public void setFdContent(String fdContent) {
		FdContent = fdContent;
	}

	public void setIESI(String iesi) {
		IESI = iesi;
	}

	public void setIMEI(String imei) {
		IMEI = imei;
	}

}
