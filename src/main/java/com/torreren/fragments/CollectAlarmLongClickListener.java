/*
 * On a long press, records the pressed row's Collect as the fragment's selectedCollect and then
 * calls showDialog, so the dialog code can find which entry was chosen.
 */
package com.torreren.fragments;

import android.view.View;
import android.widget.AdapterView;

class CollectAlarmLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectAlarmFragment fragment;
    CollectAlarmLongClickListener(CollectAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedCollect = fragment.collectAdapter.getCollect(position);
        fragment.showDialog();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
