/*
 * Shows exit data on the UI thread: it reveals the empty layout when there are no exits, installs
 * a new ExitAdapter over the three parallel lists and dismisses the loading view.
 */
package com.torreren;

import android.view.View;

import com.torreren.adapter.ExitAdapter;

import java.util.List;

class ExitInfoUiUpdater implements Runnable{

    final ExitInfoLoader loader;

    private final List exitInfos;
    private final List guidesList;
    private final List busStationsList;

    ExitInfoUiUpdater(ExitInfoLoader loader, List exitInfos, List guidesList, List busStationsList){
        this.loader=loader;
        this.exitInfos=exitInfos;
        this.guidesList=guidesList;
        this.busStationsList=busStationsList;
    }

    @Override
    public void run() {
        if(exitInfos.size()<=0){
            loader.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is set even when there are no exits, so the loading view is dismissed in
        // that case too.
        ExitAdapter eAdapter = new ExitAdapter(exitInfos,guidesList,busStationsList, loader.activity.activity);
        loader.activity.listView.setAdapter(eAdapter);
        loader.activity.loadingView.dismiss();
    }
}
