/*
 * Opens the screen for a tapped station in the grouped list, chosen by serviceType. A value of 2
 * opens rim life, 3 opens exit info and 4 opens station service; any other value does nothing.
 */
package com.torreren;

import android.view.View;
import android.widget.ExpandableListView;

import com.torreren.entity.NodesArr;

class StationChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchStationActivity activity;

    StationChildClickListener(SearchStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View parView, int groupPosition, int childPosition, long parId) {
        NodesArr station = activity.adapter.getNode(groupPosition, childPosition);
        switch (activity.serviceType) {
            case 2:
                activity.openRimLifeService(station);
                break;
            case 3:
                activity.openExitInfo(station);
                break;
            case 4:
                activity.openStationService(station);
                break;
        }
        // Returning false reports the click to ExpandableListView as not handled.
        return false;
    }
}
