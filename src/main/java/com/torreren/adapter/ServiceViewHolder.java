/*
 * Caches the title, icon and nested list of a service entity row.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class ServiceViewHolder {
	TextView title;
	ImageView image;
	ListView list;
}
