package com.torreren.fragments;

import android.content.DialogInterface;

/**
 * Clears the current route, which stops the alarm.
 */
class LineAlarmClearAllListener implements DialogInterface.OnClickListener {
	final LineAlarmFragment fragment;
	
	LineAlarmClearAllListener(LineAlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.clearRoute();
	}
}
