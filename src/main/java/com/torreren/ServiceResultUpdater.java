/*
 * Runs on the UI thread and merges the category's device infos with its station infos. It then
 * rebuilds the activity's shared serviceList, making one row for each pairing of a station in
 * allNodes with an info whose station id equals that node id. Finally it rebinds the adapter and
 * dismisses the loading dialog.
 */
package com.torreren;

import android.view.View;

import com.torreren.entity.NodesArr;
import com.torreren.entity.ServiceEntity;
import com.torreren.entity.ServiceInfo;

import java.util.List;

class ServiceResultUpdater implements Runnable {
    final ServiceLoadTask owner;
    private final List aggregatedList;
    private final List categoryDetails;
    private final List stationsWithService;
    private final ServiceEntity sourceEntity;

    ServiceResultUpdater(ServiceLoadTask owner, List aggregatedList, List categoryDetails, List stationsWithService, ServiceEntity sourceEntity) {
        this.owner = owner;
        this.aggregatedList = aggregatedList;
        this.categoryDetails = categoryDetails;
        this.stationsWithService = stationsWithService;
        this.sourceEntity = sourceEntity;
    }

    @Override
    public void run() {
        // The shared list is cleared here on the UI thread, just before it is filled again.
        owner.owner.serviceList.clear();

        // Category infos come first, then station infos, and an info present in both lists yields
        // two rows.
        aggregatedList.addAll(categoryDetails);
        aggregatedList.addAll(stationsWithService);

        // Rows follow allNodes order, then merged order. A station matched by two infos gives two
        // rows, and an info that matches no node gives none.
        for (NodesArr currentStation : ServiceDesActivity.allNodes) {
            for (ServiceInfo categoryItem : (List<ServiceInfo>) aggregatedList) {
                if (currentStation.getNodeId() == categoryItem.getStationId()) {
                    ServiceEntity entity = new ServiceEntity();
                    entity.setNameCn(sourceEntity.getNameCn());
                    entity.setImageUrl(sourceEntity.getImageUrl());
                    entity.setLocationCn(categoryItem.getLocation());
                    entity.setStationName(currentStation.getNameCn());
                    entity.setServiceName(categoryItem.getNameCn());
                    owner.owner.serviceList.add(entity);
                }
            }
        }

        // This checks the merged infos rather than the built rows, and it only ever shows the
        // empty layout.
        if (aggregatedList.size() <= 0) {
            owner.owner.emptyLayout.setVisibility(View.VISIBLE);
        }

        owner.owner.adapter.entities = owner.owner.serviceList;
        owner.owner.listView.requestLayout();
        owner.owner.adapter.notifyDataSetChanged();

        owner.owner.loadingDialog.dismissDialog();
    }
}
