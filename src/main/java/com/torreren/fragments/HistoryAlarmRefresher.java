/*
 * Reads every history from the fragment's DAO on the thread that runs it. It then hands the list
 * to a HistoryAlarmViewUpdater, which copies it into the fragment and refreshes the view.
 */
package com.torreren.fragments;

import com.torreren.entity.History;
import com.torreren.util2.AppUtil;

import java.util.List;

class HistoryAlarmRefresher implements Runnable {
    final HistoryAlarmFragment fragment;

    HistoryAlarmRefresher(HistoryAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<History> hlist = fragment.historyDao.getHistories();
        // The shared list is replaced on the UI thread.
        AppUtil.runOnUiThread(new HistoryAlarmViewUpdater(this, hlist));
    }
}
