/*
 * Caches a title, a subtitle and an icon view for one row.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextPairHolder {
	TextView title;
	TextView subtitle;
	ImageView icon;
}
