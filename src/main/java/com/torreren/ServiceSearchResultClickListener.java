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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index gridAdapter. ServiceSearchCategoryClickListener uses listAdapter
        // instead.
        ServiceEntity entity = this.activity.gridAdapter.getEntity(position);
        this.activity.openServiceDetail(entity);
    }
}
