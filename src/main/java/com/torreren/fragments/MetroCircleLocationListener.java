/*
 * Stores a usable location fix on the fragment and then loads deals. A null fix, or one with a
 * zero latitude or longitude, leaves the fragment's earlier coordinates unchanged. loadDeals runs
 * in every case.
 */
package com.torreren.fragments;

import com.baidu.location.BDLocation;
import com.torreren.util2.LocationHelper;

class MetroCircleLocationListener extends LocationHelper {
	final MetroCircleFragment fragment;
	
	MetroCircleLocationListener(MetroCircleFragment metroCircleFragment) {
		this.fragment = metroCircleFragment;
	}

	@Override
	protected void onLocationReceived(BDLocation location) {
		if (location != null) {
			final double latitude = location.getLatitude();
			final double longitude = location.getLongitude();
			if (latitude != 0D && longitude != 0D) {
				fragment.latitude = latitude;
				fragment.longitude = longitude;
			}
		}
		
		fragment.loadDeals();
	}
}
