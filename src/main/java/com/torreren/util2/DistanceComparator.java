/*
 * Orders deals nearest first; Double.compare gives a total order and puts NaN distances last.
 */
package com.torreren.util2;

import com.torreren.entity.ShopEntity.Deals;

import java.util.Comparator;

/**
 * 距离最近：按距离升序
 */
public class DistanceComparator implements Comparator<Deals> {

	@Override
	public int compare(Deals a, Deals b) {
		return Double.compare(a.getDistance(), b.getDistance());
	}
}
