/*
 * Two helpers: whether an active network is connected, and the haversine distance in metres
 * between two points given longitude first.
 */
package com.torreren.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torreren.application.MetroApp;

public class GeoNetUtil {

	private static final double EARTH_RADIUS = 6371000;

	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) MetroApp.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** Great-circle distance in metres (haversine). */
	public static double distance(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Points 0.01° of latitude apart come out at about 1112 m with this 6371 km radius.
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}
}
