/*
 * Orders deals by current price ascending, breaking ties by the smaller distance; Long.compare and
 * Double.compare avoid the overflow a subtraction could hit.
 */
package com.torreren.util2;

import com.torreren.entity.ShopEntity.Deals;

import java.util.Comparator;

/**
 * 综合排序：按现价、再按距离升序
 */
public class PriceDistanceComparator implements Comparator<Deals> {

	@Override
	public int compare(Deals a, Deals b) {
		int c = Long.compare(a.getCurrent_price(), b.getCurrent_price());
		return c != 0 ? c : Double.compare(a.getDistance(), b.getDistance());
	}
}
