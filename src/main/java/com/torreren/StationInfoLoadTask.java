/*
 * Loads a station's lines and service times by its node id and builds the line view from the lines
 * with the application context. It then posts both to StationInfoUiUpdater on the UI thread, which
 * attaches the view.
 */
package com.torreren;

import com.torreren.entity.LineStation;
import com.torreren.entity.StationServiceTime;
import com.torreren.view.StationLineView;

import java.util.List;

class StationInfoLoadTask implements Runnable {
    final StationInfoActivity owner;

    StationInfoLoadTask(StationInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<LineStation> lineStations = owner.helper.getStationLines(owner.nodesArr.getNodeId());
        StationLineView lineView = new StationLineView(owner.getApplicationContext(), lineStations);
        List<StationServiceTime> serviceTimes = owner.helper.getStationServiceTimes(owner.nodesArr.getNodeId());

        owner.runOnUiThread(new StationInfoUiUpdater(this, serviceTimes, lineView));
    }
}
