/*
 * Caches the title text and image views of one safety row.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SafetyViewHolder {
	TextView titleText;
	ImageView image;
}
