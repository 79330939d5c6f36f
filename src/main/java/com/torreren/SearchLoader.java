package com.torreren;

import com.torreren.entity.NodesArr;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Loads stored stations in the background and then refreshes the hot list on the UI thread.
 */
class SearchLoader implements Runnable{

    final SearchActivity activity;

    SearchLoader(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        List<NodesArr> nodesArrs=activity.history.getSearchNodes();
        // Clearing before adding replaces the old entries rather than duplicating them.
        activity.hotStations.clear();
        activity.hotStations.addAll(nodesArrs);
        AppUtil.runOnUiThread(new SearchUiUpdater(this));
    }
}
