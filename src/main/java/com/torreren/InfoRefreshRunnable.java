package com.torreren;

import com.torreren.entity.SafetyInfo;

import java.util.List;

/**
 * Replaces the activity's list with the loaded one, points the adapter at it and redraws it;
 * must run on the UI thread.
 */
class InfoRefreshRunnable implements Runnable{

    final InfoLoadTask loader;
    private final List<SafetyInfo> safeties;

    InfoRefreshRunnable(InfoLoadTask loader,List<SafetyInfo> safeties){
        this.loader=loader;
        this.safeties=safeties;
    }

    @Override
    public void run() {
        // Clearing before adding replaces the old items rather than appending duplicates.
        loader.activity.infos.clear();
        loader.activity.infos.addAll(safeties);
        loader.activity.infoAdapter.safeties=loader.activity.infos;
        loader.activity.infoAdapter.notifyDataSetChanged();
    }
}
