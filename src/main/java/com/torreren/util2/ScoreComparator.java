/*
 * Sorts deals by score, highest first, because the arguments to Double.compare are swapped.
 */
package com.torreren.util2;

import com.torreren.entity.ShopEntity.Deals;

import java.util.Comparator;

/**
 * 评分最高：按评分降序
 */
public class ScoreComparator implements Comparator<Deals> {

	@Override
	public int compare(Deals a, Deals b) {
		return Double.compare(b.getScore(), a.getScore());
	}
}
