/*
 * A dialog button handler that keeps the station list given at construction. On click it saves
 * that list as a collect through the fragment and then clears the route.
 */
package com.torreren.fragments;

import android.content.DialogInterface;

import java.util.List;

class LineAlarmCollectListener implements DialogInterface.OnClickListener {
    final LineAlarmFragment fragment;
    private final List stations;

    LineAlarmCollectListener(LineAlarmFragment fragment, List stations) {
        this.fragment = fragment;
        this.stations = stations;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stations are saved before clearRoute runs; they come from the list captured at
        // construction, not from the fragment.
        fragment.addCollect(stations);
        fragment.clearRoute();
    }
}
