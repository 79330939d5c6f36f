package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Field names use snake_case, unlike the rest of the package.
 */
public class ShopEntity$Deals implements Serializable {
	private static final long serialVersionUID = 1972860363L;

	private long comment_num;
	/**
	 * Prices are longs, so any fractional unit must already be scaled into whole numbers before
	 * being stored.
	 */
	private long current_price;
	private long deal_id;
	private String deal_murl;
	
	private String deal_url;
	
	private String description;
	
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
	
	private List<ShopEntity$Shops> shops;
	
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

	public List<ShopEntity$Shops> getShops() {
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

	public void setShops(List<ShopEntity$Shops> shops) {
		this.shops = shops;
	}

	public void setTiny_image(String tiny_image) {
		this.tiny_image = tiny_image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ShopEntity$Deals(ShopEntity entity) {
		super();
		shopEntity = entity;
	}

	/**
	 * Arguments come in a different order from the field declarations, so pass them by name as
	 * listed here, not by field order.
	 */
	public ShopEntity$Deals(ShopEntity entity, long distance, double score,
			long purchase_deadline, String image, String description,
			long shop_num, long market_price, String deal_url,
			long promotion_price, boolean is_reservation_required,
			long publish_time, long sale_num, String deal_murl,
			String tiny_image, long current_price, List<ShopEntity$Shops> shops,
			String title, long deal_id, long comment_num) {
		super();
		// shopEntity is final and must be assigned in every constructor.
		shopEntity = entity;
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

	/**
	 * Refers back to the parent ShopEntity, so serializing a deal also serializes the whole parent
	 * response.
	 */
	final ShopEntity shopEntity;
}
