/*
 * Opens the detail screen for a tapped search result. The row position picks the ServiceEntity
 * from ServiceSearchActivity's result adapter, which is then handed to openServiceDetail.
 */
package com.torreren;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.ServiceEntity;

class ServiceSearchResultClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchActivity activity;

    ServiceSearchResultClickListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions index listAdapter, the result list, not gridAdapter.
        ServiceEntity entity = this.activity.listAdapter.getEntity(position);
        this.activity.openServiceDetail(entity);
    }
}
