/*
 * Caches the views of one short-route station row, including its header and both connectors.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * holder class
 */
class RouteStationViewHolder {

	LinearLayout headLayout;
	TextView totalTimeView;
	TextView transferCountView;
	ImageView iconView;
	ImageView headConnector;
	ImageView tailConnector;
	TextView nameView;
}
