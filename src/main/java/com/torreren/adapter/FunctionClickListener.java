package com.torreren.adapter;

import android.view.View;

/**
 * Passes the clicked icon to the adapter's callback with its position set as the tag.
 */
class FunctionClickListener implements View.OnClickListener {
	final FunctionAdapter adapter;
	private final int position;

	FunctionClickListener(FunctionAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// the clicked position travels to the callback as the view's tag
		v.setTag(position);
		// Throws if no callback was set on the adapter.
		adapter.itemClickListener.onItemClick(v);
	}
}
