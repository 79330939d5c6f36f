/*
 * Orders route options ascending by getAllTime, then by getShortRouteList size, the reverse
 * priority of RouteCountTimeComparator.
 */
package com.torreren.util2;

import com.torreren.entity.AlarmStationData;

import java.util.Comparator;

/**
 * 按耗时、再按换乘次数升序
 */
public class TimeRouteCountComparator implements Comparator<AlarmStationData> {

	@Override
	public int compare(AlarmStationData a, AlarmStationData b) {
		int c = Long.compare(a.getAllTime(), b.getAllTime());
		return c != 0 ? c : a.getShortRouteList().size() - b.getShortRouteList().size();
	}
}
