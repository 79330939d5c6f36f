/*
 * Keeps a plan row's nested list, its title and the adapter last bound.
 */
package com.torreren.adapter;

import android.widget.TextView;

import com.torreren.view.MyListView;

/**
 * holder class
 */
class RouteViewHolder {

	MyListView stationList;
	TextView titleView;
	RouteStationAdapter stationAdapter;
}
