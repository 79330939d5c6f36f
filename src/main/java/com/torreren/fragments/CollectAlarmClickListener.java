/*
 * Turns a tap on a collect row into an EventBus event. The tapped position is looked up in the
 * fragment's adapter, and the resulting Collect is posted to the default bus for subscribers of
 * Collect events.
 */
package com.torreren.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.Collect;
import de.greenrobot.event.EventBus;

class CollectAlarmClickListener implements AdapterView.OnItemClickListener {
    final CollectAlarmFragment fragment;

    CollectAlarmClickListener(CollectAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Collect selectedCollect = fragment.collectAdapter.getCollect(position);
        // Posting the Collect object itself means a subscriber receives the whole entry, not just
        // its position.
        EventBus.getDefault().post(selectedCollect);
    }
}
