/*
 * Describes one service category by id, Chinese name and image file name, all set by the sole
 * constructor.
 */
package com.torreren.entity;

/**
 * 
 * 服务分类实体类
 * 
 */
public class ServiceCategory {
	public ServiceCategory(long categoryId, String nameCn, String image) {
		super();
		this.categoryId = categoryId;
		this.nameCn = nameCn;
		this.image = image;
	}

	private long categoryId;// 服务类别ID
	private String nameCn;// 服务类别名称
	private String image;// 图片文件名

	/**
	 * All six accessors lock the instance, which makes each single read or write visible across
	 * threads but does not make a read-then-write sequence atomic.
	 */
	public synchronized long getCategoryId() {
		return categoryId;
	}

	public synchronized String getImage() {
		return image;
	}

	public synchronized String getNameCn() {
		return nameCn;
	}

	public synchronized void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public synchronized void setImage(String image) {
		this.image = image;
	}

	public synchronized void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

}
