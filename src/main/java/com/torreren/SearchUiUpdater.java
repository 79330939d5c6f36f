package com.torreren;

/**
 * Points the hot adapter at the activity's list and redraws it; must run on the UI thread.
 */
class SearchUiUpdater implements Runnable{

    final SearchLoader loader;

    SearchUiUpdater(SearchLoader loader){
        this.loader=loader;
    }

    @Override
    public void run() {
        loader.activity.hotAdapter.nodes=loader.activity.hotStations;
        loader.activity.hotAdapter.notifyDataSetChanged();
    }
}
