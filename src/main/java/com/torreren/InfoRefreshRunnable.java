package com.torreren;

/**
 * Points the adapter at the activity's list and redraws it; must run on the UI thread.
 */
class InfoRefreshRunnable implements Runnable{

    final InfoLoadTask loader;

    InfoRefreshRunnable(InfoLoadTask loader){
        this.loader=loader;
    }

    @Override
    public void run() {
        loader.activity.infoAdapter.safeties=loader.activity.infos;
        loader.activity.infoAdapter.notifyDataSetChanged();
    }
}
