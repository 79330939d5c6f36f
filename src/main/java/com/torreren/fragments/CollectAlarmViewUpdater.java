package com.torreren.fragments;

import android.view.View;

import java.util.List;

/**
 * Puts the loaded collects in the fragment's list, shows either the list or the empty layout,
 * never both, then refreshes the adapter.
 */
class CollectAlarmViewUpdater implements Runnable {
    final CollectAlarmRefresher outer;
    private final List collects;
    CollectAlarmViewUpdater(CollectAlarmRefresher outer, List collects) {
        this.outer = outer;
        this.collects = collects;
    }

    @Override
    public void run() {
        outer.fragment.collects.clear();
        outer.fragment.collects.addAll(collects);
        // The adapter shares the fragment's list, so later changes to it show after
        // notifyDataSetChanged.
        outer.fragment.collectAdapter.collects = outer.fragment.collects;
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
