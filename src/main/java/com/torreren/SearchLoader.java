package com.torreren;

import com.torreren.entity.NodesArr;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Loads stored stations in the background; the UI thread puts them in the hot list and refreshes it.
 */
class SearchLoader implements Runnable{

    final SearchActivity activity;

    SearchLoader(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        List<NodesArr> nodesArrs=activity.history.getSearchNodes();
        AppUtil.runOnUiThread(new SearchUiUpdater(this,nodesArrs));
    }
}
