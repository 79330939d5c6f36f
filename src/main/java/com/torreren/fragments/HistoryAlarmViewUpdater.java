package com.torreren.fragments;

import android.view.View;

/**
 * Toggles the empty layout by whether any history loaded, then refreshes the adapter.
 */
class HistoryAlarmViewUpdater implements Runnable {
    final HistoryAlarmRefresher outer;

    HistoryAlarmViewUpdater(HistoryAlarmRefresher outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if ((outer.fragment.histories != null) && (outer.fragment.histories.size() > 0))
            outer.fragment.noDataLayout.setVisibility(View.GONE);
        else {
            outer.fragment.noDataLayout.setVisibility(View.VISIBLE);
        }

        outer.fragment.historyAdapter.notifyDataSetChanged();
    }
}
