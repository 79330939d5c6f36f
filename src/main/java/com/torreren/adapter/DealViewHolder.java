/*
 * Keeps the views of one deal row, found once at inflation and reused afterwards through the
 * view's tag.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * holder class
 */
class DealViewHolder{

	LinearLayout layout;
	TextView titleView;
	TextView descriptionView;
	TextView marketPriceView;
	TextView currentPriceView;
	TextView scoreView;
	TextView distanceView;
	ImageView imageView;
	RatingBar ratingBar;
}
