package com.torreren.adapter;

import android.widget.TextView;

/**
 * holder class of music item
 */
class MusicViewHolder {

	/**
	 * Created once per inflated row and reached again through its tag.
	 */
	TextView nameView;
	TextView indicatorView;
}
