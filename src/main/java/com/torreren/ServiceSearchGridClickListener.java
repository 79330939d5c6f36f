/*
 * Opens the detail view for the service behind a tapped grid cell by looking up the tapped
 * position in the activity's grid adapter.
 */
package com.torreren;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.ServiceEntity;

class ServiceSearchGridClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchActivity activity;

    ServiceSearchGridClickListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index gridAdapter. ServiceSearchResultClickListener uses listAdapter
        // instead.
        ServiceEntity entity = this.activity.gridAdapter.getEntity(position);
        // The entity is passed on exactly as getEntity returned it, with no null check.
        this.activity.openServiceDetail(entity);
    }
}
