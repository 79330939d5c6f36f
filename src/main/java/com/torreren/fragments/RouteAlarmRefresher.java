/*
 * Takes the stations of the fragment's current alarmData, then runs annotateChangeStations on
 * them, saveHistory and loadLines, in that order.
 */
package com.torreren.fragments;

import com.torreren.entity.NodesArr;

import java.util.List;

class RouteAlarmRefresher implements Runnable {
    final RouteAlarmFragment fragment;
    RouteAlarmRefresher(RouteAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<NodesArr> stations = fragment.alarmData.getNodesArrs();
        fragment.annotateChangeStations(stations);
        fragment.saveHistory();
        fragment.loadLines();
    }
}
