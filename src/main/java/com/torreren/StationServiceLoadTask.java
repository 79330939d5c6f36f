/*
 * Collects a station's services by category. For each device category it queries the station's
 * infos, keeps results that are not null and drops categories whose result is null. It then posts
 * both lists to StationServiceUiUpdater on the UI thread.
 */
package com.torreren;

import com.torreren.entity.NodesArr;
import com.torreren.entity.ServiceCategory;
import com.torreren.entity.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

class StationServiceLoadTask implements Runnable {
    final StationServiceActivity activity;
    private final NodesArr station;

    StationServiceLoadTask(StationServiceActivity activity, NodesArr station) {
        this.activity = activity;
        this.station = station;
    }

    @Override
    public void run() {
        ServiceCategory category;

        List<ServiceCategory> serviceCategories = activity.helper.getCategories("device");
        List emptyCategories = new ArrayList();
        List serviceDetails = new ArrayList();

        int index = 0;
        while (index < serviceCategories.size()) {
            category = serviceCategories.get(index);
            long categoryId = category.getCategoryId();

            List<ServiceInfo> categoryItems = activity.helper.getServiceInfos(this.station.getNodeId(), categoryId);
            // Only null drops a category; an empty list keeps it. With categories A, B and C where
            // B is null, the result is categories A and C, paired by index with details A and C.
            if (categoryItems == null) {
                emptyCategories.add(category);
            } else {
                serviceDetails.add(categoryItems);
            }
            ++index;
        }

        serviceCategories.removeAll(emptyCategories);

        activity.activity.runOnUiThread(new StationServiceUiUpdater(this, serviceCategories, serviceDetails));
    }
}
