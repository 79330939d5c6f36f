package com.torreren;

import com.torreren.entity.SafetyInfo;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Reads the safety list in the background; the UI thread puts it in the list and refreshes it.
 */
class InfoLoadTask implements Runnable{

    final InfoActivity activity;

    InfoLoadTask(InfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        List<SafetyInfo> safeties=activity.helper.getSafetyInfos();
        AppUtil.runOnUiThread(new InfoRefreshRunnable(this,safeties));
    }
}
