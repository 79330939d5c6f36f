/*
 * Orders deals by current price, lowest first; Long.compare avoids the overflow that subtraction
 * could cause.
 */
package com.torreren.util2;

import com.torreren.entity.ShopEntity.Deals;

import java.util.Comparator;

/**
 * 价格最低：按现价升序
 */
public class CurrentPriceComparator implements Comparator<Deals> {

	@Override
	public int compare(Deals a, Deals b) {
		return Long.compare(a.getCurrent_price(), b.getCurrent_price());
	}
}
