/*
 * Turns a tap on a history row into an EventBus event. The History at the tapped position is read
 * from the fragment's adapter and posted to the default bus for subscribers of History events.
 */
package com.torreren.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.History;
import de.greenrobot.event.EventBus;

class HistoryAlarmClickListener implements AdapterView.OnItemClickListener {
    final HistoryAlarmFragment fragment;

    HistoryAlarmClickListener(HistoryAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        History selectedHistory = fragment.historyAdapter.getHistory(position);
        // Posting the History object itself means a subscriber receives the whole record, not just
        // its position.
        EventBus.getDefault().post(selectedHistory);
    }
}
