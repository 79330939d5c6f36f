/*
 * Handles a tap on a route by passing the position, the adapter's route at that position and the
 * activity's current sortType to finishWithResult.
 */
package com.torreren;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.AlarmStationData;

class RouteItemClickListener implements AdapterView.OnItemClickListener{

    final RouteActivity activity;

    RouteItemClickListener(RouteActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmStationData stationData=activity.routeAdapter.getRoute(position);
        activity.finishWithResult(position, stationData,activity.sortType);
    }
}
