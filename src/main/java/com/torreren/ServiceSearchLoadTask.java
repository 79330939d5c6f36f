package com.torreren;

import com.torreren.entity.ServiceEntity;
import com.torreren.util2.AppUtil;
import com.torreren.util2.JsonUtils;

import java.util.Iterator;
import java.util.List;

class ServiceSearchLoadTask implements Runnable {
    final ServiceSearchActivity activity;

    ServiceSearchLoadTask(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<ServiceEntity> categories = this.activity.helper.getServiceEntities();
        // Replaces allServices with what the helper returns.
        this.activity.allServices.clear();
        this.activity.allServices.addAll(categories);
        Iterator entryIterator = this.activity.allServices.iterator();
        while (entryIterator.hasNext()) {
            ServiceEntity entity = (ServiceEntity)entryIterator.next();
            String normalizedName = JsonUtils.normalize(entity.getNameCn());
            // searchKeys is never cleared, only added to, so each run appends another set of
            // normalized names.
            this.activity.searchKeys.add(normalizedName);
        }
        // The adapter must be touched only on the UI thread.
        AppUtil.runOnUiThread(new ServiceSearchUiUpdater(this));
    }
}
