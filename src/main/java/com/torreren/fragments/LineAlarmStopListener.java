/*
 * A dialog button handler that posts the fixed string STOP_CHANG_ALARM on the default EventBus for
 * subscribers of String events. The which argument is not checked.
 */
package com.torreren.fragments;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

class LineAlarmStopListener implements DialogInterface.OnClickListener {
    final LineAlarmFragment fragment;

    LineAlarmStopListener(LineAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post("STOP_CHANG_ALARM");
    }
}
