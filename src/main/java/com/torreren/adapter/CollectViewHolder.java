/*
 * Caches the route container and the name, start and end text views.
 */
package com.torreren.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CollectViewHolder {
	LinearLayout container;
	TextView nameText;
	TextView startText;
	TextView endText;

}
