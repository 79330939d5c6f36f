/*
 * Resolves a tapped row of the hot-station list to its NodesArr, using the row's position in
 * hotAdapter.
 */
package com.torreren;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.NodesArr;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View parView, int clickPosition, long parId) {
        // The click position is used directly as the adapter index, so header rows in the list
        // would shift it.
        NodesArr station = activity.hotAdapter.getNode(clickPosition);
        // Hands the station picked from the hot-station list to SearchActivity.
        activity.handleStationClick(station);
    }
}
