package com.torreren.fragments;

import com.torreren.entity.History;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Reloads history off the UI thread, then hands the view update to the UI thread.
 */
class HistoryAlarmRefresher implements Runnable {
    final HistoryAlarmFragment fragment;

    HistoryAlarmRefresher(HistoryAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.histories.clear();
        List<History> hlist = fragment.historyDao.getHistories();
        fragment.histories.addAll(hlist);
        // The adapter shares the fragment's list, so it picks up the reload after
        // notifyDataSetChanged.
        fragment.historyAdapter.histories = fragment.histories;
        AppUtil.runOnUiThread(new HistoryAlarmViewUpdater(this));
    }
}
