/*
 * Caches a name text view with one icon on each side.
 */
package com.torreren.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextIconsHolder {
	TextView name;
	ImageView leftIcon;
	ImageView rightIcon;
}
