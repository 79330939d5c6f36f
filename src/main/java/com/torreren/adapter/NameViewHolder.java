/*
 * Caches the single name text view of a service name row.
 */
package com.torreren.adapter;

import android.widget.TextView;

public class NameViewHolder {
	TextView nameView;
}
