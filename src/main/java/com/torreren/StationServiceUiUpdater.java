/*
 * Shows a station's service categories. When none are left, the empty layout is made visible. In
 * every case, a ServiceCategoryAdapter is bound over the categories and their index-paired info
 * lists, and then the loading dialog is dismissed.
 */
package com.torreren;

import android.view.View;

import com.torreren.adapter.ServiceCategoryAdapter;

import java.util.List;

class StationServiceUiUpdater implements Runnable {
    final StationServiceLoadTask owner;
    private final List categories;
    private final List serviceLists;

    StationServiceUiUpdater(StationServiceLoadTask owner, List categories, List serviceLists) {
        this.owner = owner;
        this.categories = categories;
        this.serviceLists = serviceLists;
    }

    @Override
    public void run() {
        // With no categories left, the empty view is shown.
        if (categories.size() <= 0) {
            owner.activity.emptyLayout.setVisibility(View.VISIBLE);
        }

        ServiceCategoryAdapter adapter = new ServiceCategoryAdapter(this.categories, this.serviceLists, owner.activity.activity);
        owner.activity.listView.setAdapter(adapter);
        owner.activity.loadingDialog.dismissDialog();
    }
}
