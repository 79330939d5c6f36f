package com.torreren;

import com.torreren.entity.ServiceEntity;
import com.torreren.util2.AppUtil;
import com.torreren.util2.PinyinUtils;

import java.util.ArrayList;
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
        List<String> keys = new ArrayList<String>();
        Iterator entryIterator = categories.iterator();
        while (entryIterator.hasNext()) {
            ServiceEntity entity = (ServiceEntity)entryIterator.next();
            String normalizedName = PinyinUtils.normalize(entity.getNameCn());
            // One normalized name for each service, at the same index.
            keys.add(normalizedName);
        }
        // The lists and the adapter must be touched only on the UI thread.
        AppUtil.runOnUiThread(new ServiceSearchUiUpdater(this, categories, keys));
    }
}
