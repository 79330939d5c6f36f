/*
 * Rebuilds the service list in ServiceDesActivity from the search box. Matching entries of
 * serviceList are copied into filteredList and the adapter is pointed at that list. When the box
 * is empty, the adapter gets the full serviceList instead. It changes views and the adapter, so it
 * has to run on the UI thread.
 */
package com.torreren;

import android.text.TextUtils;
import android.view.View;

import com.torreren.entity.ServiceEntity;
import com.torreren.util2.PinyinUtils;

class ServiceFilterTask implements Runnable {
    final ServiceDesActivity activity;

    ServiceFilterTask(ServiceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filteredList.clear();
        String keyword = activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            // The clear button shows only while there is a keyword.
            activity.clearButton.setVisibility(View.VISIBLE);
            String normalizedKeyword = PinyinUtils.normalize(keyword);
            for (int i = 0; i < activity.serviceList.size(); ++i) {
                ServiceEntity entity = activity.serviceList.get(i);
                String stationName = PinyinUtils.normalize(entity.getStationName());
                // Both names are normalized first, and a match works in either direction. Keyword
                // ab matches station abc, and keyword abcd also matches station abc.
                if (!stationName.contains(normalizedKeyword) && !normalizedKeyword.contains(stationName)) continue;
                activity.filteredList.add(entity);
            }
            activity.adapter.entities = activity.filteredList;
            activity.listView.requestLayout();
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.adapter.entities = activity.serviceList;
            activity.listView.requestLayout();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
