/*
 * A dialog button handler that posts the event string given at construction on the default
 * EventBus, so each dialog can send the string its subscribers expect.
 */
package com.torreren.fragments;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

class RouteAlarmClearListener implements DialogInterface.OnClickListener {
	final RouteAlarmFragment fragment;
	private final String event;

	RouteAlarmClearListener(RouteAlarmFragment fragment, String event) {
        this.fragment = fragment;
        this.event = event;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventBus.getDefault().post(event);
	}
}
