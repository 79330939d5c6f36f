package com.torreren;

import com.torreren.entity.NodesArr;

import java.util.List;

/**
 * Replaces the activity's hot list with the loaded stations, points the hot adapter at it and
 * redraws it; must run on the UI thread.
 */
class SearchUiUpdater implements Runnable{

    final SearchLoader loader;
    private final List<NodesArr> nodesArrs;

    SearchUiUpdater(SearchLoader loader,List<NodesArr> nodesArrs){
        this.loader=loader;
        this.nodesArrs=nodesArrs;
    }

    @Override
    public void run() {
        // Clearing before adding replaces the old entries rather than duplicating them.
        loader.activity.hotStations.clear();
        loader.activity.hotStations.addAll(nodesArrs);
        loader.activity.hotAdapter.nodes=loader.activity.hotStations;
        loader.activity.hotAdapter.notifyDataSetChanged();
    }
}
