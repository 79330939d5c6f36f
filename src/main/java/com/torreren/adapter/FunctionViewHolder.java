/*
 * Caches the single icon view of one function item row.
 */
package com.torreren.adapter;

import android.widget.ImageView;

public class FunctionViewHolder {
	ImageView icon;
}
