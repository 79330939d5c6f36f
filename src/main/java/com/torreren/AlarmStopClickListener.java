/*
 * Dialog button handler that posts a string event on the default EventBus whichever button is
 * pressed; the changeAlarm flag fixed at construction picks "STOP_CHANG_ALARM" over "STOP_ALARM".
 */
package com.torreren;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

class AlarmStopClickListener implements DialogInterface.OnClickListener{
    final AlarmActivity activity;

    private final boolean changeAlarm;

    AlarmStopClickListener(AlarmActivity activity, boolean changeAlarm){
        this.activity=activity;
        this.changeAlarm=changeAlarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (changeAlarm){
            EventBus.getDefault().post("STOP_CHANG_ALARM");
        }else{
            EventBus.getDefault().post("STOP_ALARM");
        }
    }
}
