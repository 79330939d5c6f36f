/*
 * Each message re-scales the adapter's animView: what 0 shrinks it from 1 to 0.6, any other value
 * grows it back, and animateScale then posts the next message.
 */
package com.torreren.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Alternates shrinking and growing of the adapter's animated view.
 */
class AnimationHandler extends Handler {
	final StationListAdapter adapter;

	AnimationHandler(StationListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			adapter.animateScale(1f, 0.6f, adapter.animView);
		} else {
			adapter.animateScale(0.6f, 1f, adapter.animView);
		}
	}
}
