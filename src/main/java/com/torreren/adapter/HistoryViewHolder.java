/*
 * Caches the date, start and end text views of one history row.
 */
package com.torreren.adapter;

import android.widget.TextView;

class HistoryViewHolder {
	TextView dateText;
	TextView startText;
	TextView endText;
}
