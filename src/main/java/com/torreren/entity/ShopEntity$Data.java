package com.torreren.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every constructor needs the parent ShopEntity, which is kept in the final field shopEntity.
 */
public class ShopEntity$Data implements Serializable {
	private static final long serialVersionUID = 1972860363L;

	private List<ShopEntity$Deals> deals;
	public List<ShopEntity$Deals> getDeals() {
		return deals;
	}

	public long getTotal() {
		return total;
	}

	public void setDeals(List<ShopEntity$Deals> deals) {
		this.deals = deals;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	private long total;
	/**
	 * deals stays null and total stays 0 until the setters are called.
	 */
	public ShopEntity$Data(ShopEntity entity) {
		super();
		shopEntity = entity;
	}

	public ShopEntity$Data(ShopEntity entity, List<ShopEntity$Deals> deals, long total) {
		super();
		this.deals = deals;
		this.total = total;
		shopEntity = entity;
	}

	/**
	 * Package-private and final, so it is set only in a constructor; it is serialized with this
	 * object and pulls the parent ShopEntity in with it.
	 */
	final ShopEntity shopEntity;
}
