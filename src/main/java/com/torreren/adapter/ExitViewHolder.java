/*
 * Caches the code, name, guide text and bus container of an exit row.
 */
package com.torreren.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ExitViewHolder {
	TextView letterText;
	TextView nameText;
	TextView guideText;
	LinearLayout busContainer;
}
