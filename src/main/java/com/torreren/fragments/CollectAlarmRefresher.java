package com.torreren.fragments;

import android.text.TextUtils;

import com.torreren.entity.Collect;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * Reloads the saved collects off the UI thread, then hands the view update to the UI thread.
 */
class CollectAlarmRefresher implements Runnable {
    final CollectAlarmFragment fragment;
    CollectAlarmRefresher(CollectAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List collects = fragment.collectDao.getCollects();

        // Move named collects to the front of the list
        for (int i = 0; i < collects.size(); ++i) {
            Collect col = (Collect) collects.get(i);
            if (!TextUtils.isEmpty(col.getName())) {
                collects.remove(i);
                collects.add(0, col);
            }
        }

        // The shared list is replaced on the UI thread.
        AppUtil.runOnUiThread(new CollectAlarmViewUpdater(this, collects));
    }
}
