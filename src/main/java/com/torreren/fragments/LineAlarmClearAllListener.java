package com.torreren.fragments;

import android.content.DialogInterface;

/**
 * Saves the current route's stations as a collect.
 */
class LineAlarmClearAllListener implements DialogInterface.OnClickListener {
	final LineAlarmFragment fragment;
	
	LineAlarmClearAllListener(LineAlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LineAlarmFragment.addCollect(fragment, fragment.alarmData.getNodesArrs());
	}
}
