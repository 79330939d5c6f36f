/*
 * Models a nested deal listing. ShopEntity holds a msg, an errno and one Data; Data holds a total
 * and a list of Deals; each Deals holds prices, counts, times, links, images and a list of Shops
 * with coordinates and distance. All four classes are Serializable, and the three nested ones are
 * static, so writing a ShopEntity writes the whole tree with no outer-instance reference, provided
 * the lists are serializable implementations. Java serialization matches fields by name, so
 * renaming any snake_case field breaks reading stored copies.
 */
package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

public class ShopEntity implements Serializable {
	/**
	 * All four classes declare the same serialVersionUID value; each class is versioned on its
	 * own, so sharing the number causes no clash.
	 */
	private static final long serialVersionUID = 1972860363L;

	/**
	 * data is null until setData or the three-argument constructor supplies it, so
	 * getData().getDeals() can hit null at either level.
	 */
	private Data data;
	public Data getData() {
		return data;
	}

	public long getErrno() {
		return errno;
	}

	public String getMsg() {
		return msg;
	}

	public void setData(Data data) {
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
	/**
	 * Leaves data and msg null and errno 0.
	 */
	public ShopEntity() {
	}

	public ShopEntity(Data data, String msg, long errno) {
		super();
		this.data = data;
		this.msg = msg;
		this.errno = errno;
	}

	/**
	 * As a static nested class, Data can be built and serialized without an enclosing ShopEntity.
	 */
	public static class Data implements Serializable {
		private static final long serialVersionUID = 1972860363L;

		/**
		 * total is stored apart from deals, and nothing here keeps it equal to deals.size().
		 */
		private List<Deals> deals;
		public List<Deals> getDeals() {
			return deals;
		}

		public long getTotal() {
			return total;
		}

		public void setDeals(List<Deals> deals) {
			this.deals = deals;
		}

		public void setTotal(long total) {
			this.total = total;
		}

		private long total;
		public Data() {
			super();
		}

		public Data(List<Deals> deals, long total) {
			super();
			this.deals = deals;
			this.total = total;
		}
	}

	/**
	 * Describes one deal. Its scalar fields are primitives, so unset values read back as 0, 0.0 or
	 * false rather than null.
	 */
	public static class Deals implements Serializable {
		private static final long serialVersionUID = 1972860363L;

		private long comment_num;
		private long current_price;
		private long deal_id;
		private String deal_murl;
	
		private String deal_url;
	
		private String description;
	
		/**
		 * distance and score are doubles, while every price, count, id and time is a long.
		 */
		private double distance;
	
		private String image;
	
		private boolean is_reservation_required;
	
		private long market_price;
	
		private long promotion_price;
	
		private long publish_time;
	
		private long purchase_deadline;
	
		private long sale_num;
	
		private double score;
	
		private long shop_num;
	
		/**
		 * shop_num is a separate count, and nothing here checks it against shops.size().
		 */
		private List<Shops> shops;
	
		private String tiny_image;
	
		private String title;
	
		public long getComment_num() {
			return comment_num;
		}

		public long getCurrent_price() {
			return current_price;
		}

		public long getDeal_id() {
			return deal_id;
		}

		public String getDeal_murl() {
			return deal_murl;
		}

		public String getDeal_url() {
			return deal_url;
		}

		public String getDescription() {
			return description;
		}

		public double getDistance() {
			return distance;
		}

		public String getImage() {
			return image;
		}

		public boolean getIs_reservation_required() {
			return is_reservation_required;
		}

		public long getMarket_price() {
			return market_price;
		}

		public long getPromotion_price() {
			return promotion_price;
		}

		public long getPublish_time() {
			return publish_time;
		}

		public long getPurchase_deadline() {
			return purchase_deadline;
		}

		public long getSale_num() {
			return sale_num;
		}

		public double getScore() {
			return score;
		}

		public long getShop_num() {
			return shop_num;
		}

		public List<Shops> getShops() {
			return shops;
		}

		public String getTiny_image() {
			return tiny_image;
		}

		public String getTitle() {
			return title;
		}

		public void setComment_num(long comment_num) {
			this.comment_num = comment_num;
		}

		public void setCurrent_price(long current_price) {
			this.current_price = current_price;
		}

		public void setDeal_id(long deal_id) {
			this.deal_id = deal_id;
		}

		public void setDeal_murl(String deal_murl) {
			this.deal_murl = deal_murl;
		}

		public void setDeal_url(String deal_url) {
			this.deal_url = deal_url;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setIs_reservation_required(boolean is_reservation_required) {
			this.is_reservation_required = is_reservation_required;
		}

		public void setMarket_price(long market_price) {
			this.market_price = market_price;
		}

		public void setPromotion_price(long promotion_price) {
			this.promotion_price = promotion_price;
		}

		public void setPublish_time(long publish_time) {
			this.publish_time = publish_time;
		}

		public void setPurchase_deadline(long purchase_deadline) {
			this.purchase_deadline = purchase_deadline;
		}

		public void setSale_num(long sale_num) {
			this.sale_num = sale_num;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public void setShop_num(long shop_num) {
			this.shop_num = shop_num;
		}

		public void setShops(List<Shops> shops) {
			this.shops = shops;
		}

		public void setTiny_image(String tiny_image) {
			this.tiny_image = tiny_image;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Deals() {
			super();
		}

		/**
		 * The parameters come in a different order from the fields, so callers must match this
		 * signature by position. distance arrives as a long and is widened into the double field,
		 * so 1500 is stored as 1500.0; a fractional distance can only be set through setDistance.
		 */
		public Deals(long distance, double score,
				long purchase_deadline, String image, String description,
				long shop_num, long market_price, String deal_url,
				long promotion_price, boolean is_reservation_required,
				long publish_time, long sale_num, String deal_murl,
				String tiny_image, long current_price, List<Shops> shops,
				String title, long deal_id, long comment_num) {
			super();
			this.distance = distance;
			this.score = score;
			this.purchase_deadline = purchase_deadline;
			this.image = image;
			this.description = description;
			this.shop_num = shop_num;
			this.market_price = market_price;
			this.deal_url = deal_url;
			this.promotion_price = promotion_price;
			this.is_reservation_required = is_reservation_required;
			this.publish_time = publish_time;
			this.sale_num = sale_num;
			this.deal_murl = deal_murl;
			this.tiny_image = tiny_image;
			this.current_price = current_price;
			this.shops = shops;
			this.title = title;
			this.deal_id = deal_id;
			this.comment_num = comment_num;
		}
	}

	/**
	 * Describes one shop with latitude, longitude, distance, a numeric id and two link strings.
	 */
	public static class Shops implements Serializable {
		private static final long serialVersionUID = 1972860363L;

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

		public Shops() {
			super();
		}

		/**
		 * As in Deals, distance is taken as a long and widened to the double field, while latitude
		 * and longitude keep full double precision.
		 */
		public Shops(double longitude, long distance,
				String shop_murl, double latitude, String shop_url, long shop_id) {
			super();
			this.longitude = longitude;
			this.distance = distance;
			this.shop_murl = shop_murl;
			this.latitude = latitude;
			this.shop_url = shop_url;
			this.shop_id = shop_id;
			this.shop_id = shop_id;
		}
	}
}
