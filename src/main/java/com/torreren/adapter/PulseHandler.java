/*
 * Handles the delayed pulse messages: what 0 shrinks the adapter's animated view from 1 to 0.6,
 * and any other value grows it back.
 */
package com.torreren.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * handle messages
 */
class PulseHandler extends Handler {
	
    final AnimatedRouteAdapter adapter;

    PulseHandler(AnimatedRouteAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0)
        	adapter.animateView(1f, 0.6f, adapter.animatedView);
        else
        	adapter.animateView(0.6f, 1f, adapter.animatedView);
    }
}
