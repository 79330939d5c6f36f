/*
 * Caches a service category row's title, icon and nested list views.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class CategoryViewHolder {
	TextView title;
	ImageView image;
	ListView list;
}
