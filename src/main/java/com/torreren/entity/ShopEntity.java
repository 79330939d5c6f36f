package com.torreren.entity;

import java.io.Serializable;

/**
 * Holds the whole response: msg, an errno code and a data payload.
 */
public class ShopEntity implements Serializable {
	private static final long serialVersionUID = 1972860363L;

	/**
	 * data may be null when the no-argument constructor is used.
	 */
	private ShopEntity$Data data;
	public ShopEntity$Data getData() {
		return data;
	}

	public long getErrno() {
		return errno;
	}

	public String getMsg() {
		return msg;
	}

	public void setData(ShopEntity$Data data) {
		this.data = data;
	}

	public void setErrno(long errno) {
		this.errno = errno;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	private String msg;
	private long errno;
	public ShopEntity() {
	}

	public ShopEntity(ShopEntity$Data data, String msg, long errno) {
		super();
		this.data = data;
		this.msg = msg;
		this.errno = errno;
	}
}
