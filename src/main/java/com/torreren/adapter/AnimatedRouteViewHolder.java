/*
 * Caches the views of one animated route row, so recycled rows skip repeated findViewById lookups.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * view holder of animated route 
 */
class AnimatedRouteViewHolder {
	
	TextView timeText;
	TextView changeText;
	TextView nameText;
	TextView extraText;
	ImageView leftIcon;
	ImageView rightIcon;
	ImageView pulseIcon;
	ImageView pointIcon;
}
