/*
 * Holds one safety-knowledge item: a numeric id, a title, content text and an image string, all
 * set by the only constructor and changeable through setters.
 */
package com.torreren.entity;

/**
 * 
 * 安全知识实体类
 * 
 */
public class SafetyInfo {
	public SafetyInfo(long safetyId, String title, String content, String image) {
		super();
		this.safetyId = safetyId;
		this.title = title;
		this.content = content;
		this.image = image;
	}

	private long safetyId;// 安全知识ID
	private String title;// 标题
	private String content;// 内容
	private String image;// 图片

	/**
	 * Every accessor synchronizes on the instance, so a thread reading a field sees the latest
	 * value written through a setter.
	 */
	public synchronized String getContent() {
		return content;
	}

	public synchronized String getImage() {
		return image;
	}

	public synchronized long getSafetyId() {
		return safetyId;
	}

	public synchronized String getTitle() {
		return title;
	}

	public synchronized void setContent(String content) {
		this.content = content;
	}

	public synchronized void setImage(String image) {
		this.image = image;
	}

	public synchronized void setSafetyId(long safetyId) {
		this.safetyId = safetyId;
	}

	public synchronized void setTitle(String title) {
		this.title = title;
	}

}
