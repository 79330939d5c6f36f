/*
 * Orders route options ascending by getShortRouteList size, then by getAllTime; options equal on
 * both compare as equal.
 */
package com.torreren.util2;

import com.torreren.entity.AlarmStationData;

import java.util.Comparator;

/**
 * 按换乘次数、再按耗时升序
 */
public class RouteCountTimeComparator implements Comparator<AlarmStationData> {

	@Override
	public int compare(AlarmStationData a, AlarmStationData b) {
		int c = a.getShortRouteList().size() - b.getShortRouteList().size();
		return c != 0 ? c : Long.compare(a.getAllTime(), b.getAllTime());
	}
}
