package com.torreren.entity;

import java.io.Serializable;

public class ShopEntity$Shops implements Serializable {
	private static final long serialVersionUID = 1972860363L;

	/**
	 * Latitude and longitude are doubles stored as given; no range check is made.
	 */
	private double distance;
	private double latitude;
	private double longitude;
	private long shop_id;
	private String shop_murl;
	private String shop_url;

	public double getDistance() {
		return distance;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public long getShop_id() {
		return shop_id;
	}

	public String getShop_murl() {
		return shop_murl;
	}

	public String getShop_url() {
		return shop_url;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_murl(String shop_murl) {
		this.shop_murl = shop_murl;
	}

	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}

	public ShopEntity$Shops(ShopEntity entity) {
		super();
		shopEntity = entity;
	}

	/**
	 * distance comes in as a long but the field is a double, so any fractional part is lost before
	 * the call.
	 */
	public ShopEntity$Shops(ShopEntity entity, double longitude, long distance,
			String shop_murl, double latitude, String shop_url, long shop_id) {
		super();
		shopEntity = entity;
		this.longitude = longitude;
		this.distance = distance;
		this.shop_murl = shop_murl;
		this.latitude = latitude;
		this.shop_url = shop_url;
		this.shop_id = shop_id;
		// The second assignment repeats the first; shop_id ends up with the same value.
		this.shop_id = shop_id;
	}
	
	/**
	 * Final back-reference to the parent ShopEntity, set in both constructors and serialized with
	 * the shop.
	 */
	final ShopEntity shopEntity;
}
