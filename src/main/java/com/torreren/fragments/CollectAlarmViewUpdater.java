package com.torreren.fragments;

import android.view.View;

/**
 * Shows either the list or the empty layout, never both, then refreshes the adapter.
 */
class CollectAlarmViewUpdater implements Runnable {
    final CollectAlarmRefresher outer;
    CollectAlarmViewUpdater(CollectAlarmRefresher outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // A null or empty list both count as no data.
        if ((outer.fragment.collects != null) && (outer.fragment.collects.size() > 0)) {
            outer.fragment.noDataLayout.setVisibility(View.GONE);
            outer.fragment.collectListView.setVisibility(View.VISIBLE);
        } else {
            outer.fragment.noDataLayout.setVisibility(View.VISIBLE);
            outer.fragment.collectListView.setVisibility(View.GONE);
        }

        outer.fragment.collectAdapter.notifyDataSetChanged();
    }
}
