/*
 * Volume bar listener that acts only when the user releases the bar: it copies the bar's progress
 * into alarmVolume, then calls applyAlarmVolume.
 */
package com.torreren;

import android.widget.SeekBar;

class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final MusicCheckActivity activity;

    MusicSeekBarListener(MusicCheckActivity activity){
        this.activity=activity;
    }

    /**
     * Moves made while dragging are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.alarmVolume=activity.volumeBar.getProgress();
        activity.applyAlarmVolume();
    }
}
