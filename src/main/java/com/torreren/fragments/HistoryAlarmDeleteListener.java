/*
 * A dialog button handler that deletes the fragment's selectedHistory by its id and then reloads
 * the list. selectedHistory must be set before this runs, as the long-press listener does.
 */
package com.torreren.fragments;

import android.content.DialogInterface;

class HistoryAlarmDeleteListener implements DialogInterface.OnClickListener {
    final HistoryAlarmFragment fragment;

    HistoryAlarmDeleteListener(HistoryAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.historyDao.deleteHistory(fragment.selectedHistory.getId());
        fragment.loadHistories();
    }
}
