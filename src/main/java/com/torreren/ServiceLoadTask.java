/*
 * Reads the two service-info lists for the entity's category through the helper. It then posts
 * them to ServiceResultUpdater on the UI thread, which turns them into rows.
 */
package com.torreren;

import com.torreren.entity.ServiceEntity;
import com.torreren.entity.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

class ServiceLoadTask implements Runnable {
    final ServiceDesActivity owner;
    private final ServiceEntity serviceEntity;

    ServiceLoadTask(ServiceDesActivity owner, ServiceEntity serviceEntity) {
        this.owner = owner;
        this.serviceEntity = serviceEntity;
    }

    @Override
    public void run() {
        // Left empty here; the updater fills it with both result lists on the UI thread.
        List aggregatedList = new ArrayList();
        final List<ServiceInfo> categoryServices = owner.helper.getDeviceInfos(serviceEntity.getCategoryId());
        List<ServiceInfo> stationsWithService = owner.helper.getServiceDeviceInfos(serviceEntity.getCategoryId());

        owner.runOnUiThread(new ServiceResultUpdater(this, aggregatedList, categoryServices, stationsWithService, serviceEntity));
    }
}
