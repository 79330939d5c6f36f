package com.torreren.fragments;

import android.view.View;

import com.torreren.entity.History;

import java.util.List;

/**
 * Puts the loaded history in the fragment's list, toggles the empty layout by whether any
 * history loaded, then refreshes the adapter.
 */
class HistoryAlarmViewUpdater implements Runnable {
    final HistoryAlarmRefresher outer;
    private final List<History> hlist;

    HistoryAlarmViewUpdater(HistoryAlarmRefresher outer, List<History> hlist) {
        this.outer = outer;
        this.hlist = hlist;
    }

    @Override
    public void run() {
        outer.fragment.histories.clear();
        outer.fragment.histories.addAll(hlist);
        // The adapter shares the fragment's list, so it picks up the reload after
        // notifyDataSetChanged.
        outer.fragment.historyAdapter.histories = outer.fragment.histories;
        if ((outer.fragment.histories != null) && (outer.fragment.histories.size() > 0))
            outer.fragment.noDataLayout.setVisibility(View.GONE);
        else {
            outer.fragment.noDataLayout.setVisibility(View.VISIBLE);
        }

        outer.fragment.historyAdapter.notifyDataSetChanged();
    }
}
