/*
 * Holds the single name view of a station row for reuse.
 */
package com.torreren.adapter;

import android.widget.TextView;

/**
 * holder class
 */
public class StationViewHolder {

	TextView nameView;
}
