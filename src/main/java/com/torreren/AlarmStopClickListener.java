package com.torreren;

import android.content.DialogInterface;

import com.ypy.eventbus.c;

/**
 * Dialog button handler that posts a stop event on the shared event bus.
 */
class AlarmStopClickListener implements DialogInterface.OnClickListener{
    final AlarmActivity activity;

    private final boolean changeAlarm;

    AlarmStopClickListener(AlarmActivity activity, boolean changeAlarm){
        this.activity=activity;
        this.changeAlarm=changeAlarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag chooses which event string is posted, so subscribers must match these exact
        // strings.
        if (changeAlarm){
            c.a().c("STOP_CHANG_ALARM");
        }else{
            c.a().c("STOP_ALARM");
        }
    }
}
