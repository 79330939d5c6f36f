/*
 * On a long press, stores the pressed row as the fragment's selectedHistory before showing the
 * delete dialog, whose confirm handler deletes by that record's id.
 */
package com.torreren.fragments;

import android.view.View;
import android.widget.AdapterView;

class HistoryAlarmLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryAlarmFragment fragment;

    HistoryAlarmLongClickListener(HistoryAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedHistory = fragment.historyAdapter.getHistory(position);
        fragment.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
