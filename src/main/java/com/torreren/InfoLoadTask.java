package com.torreren;

import com.torreren.entity.SafetyInfo;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Reloads the safety list in the background and then refreshes the list on the UI thread.
 */
class InfoLoadTask implements Runnable{

    final InfoActivity activity;

    InfoLoadTask(InfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        List<SafetyInfo> safeties=activity.helper.getSafetyInfos();
        // Clearing before adding replaces the old items rather than appending duplicates.
        activity.infos.clear();
        activity.infos.addAll(safeties);
        AppUtil.runOnUiThread(new InfoRefreshRunnable(this));
    }
}
