/*
 * Opens station details for a tapped row of the line alarm's station list. A row for which the
 * adapter returns no NodesArr is ignored.
 */
package com.torreren.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.NodesArr;

class LineAlarmItemClickListener implements AdapterView.OnItemClickListener {
	final LineAlarmFragment fragment;
	
	LineAlarmItemClickListener(LineAlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		final NodesArr station = fragment.stationAdapter.getNodeArr(position);
		// A null station opens nothing and causes no error.
		if (station != null) {
			fragment.openStationInfo(station);
		}
	}
}
