/*
 * Puts loaded station data on screen. The line view built by StationInfoLoadTask is added to the
 * layout, and the service times are bound through a new StationTimeAdapter. The loading indicator
 * is dismissed last.
 */
package com.torreren;

import com.torreren.adapter.StationTimeAdapter;
import com.torreren.view.StationLineView;

import java.util.List;

class StationInfoUiUpdater implements Runnable {
    final StationInfoLoadTask owner;
    private final List serviceTimes;
    private final StationLineView lineView;

    StationInfoUiUpdater(StationInfoLoadTask owner, List serviceTimes, StationLineView lineView) {
        this.owner = owner;
        this.serviceTimes = serviceTimes;
        this.lineView = lineView;
    }

    @Override
    public void run() {
        StationTimeAdapter adapter = new StationTimeAdapter(this.serviceTimes, owner.owner);

        owner.owner.layout.addView(this.lineView);
        owner.owner.listView.setAdapter(adapter);

        owner.owner.dismissLoading();
    }
}
