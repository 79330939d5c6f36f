/*
 * Reads the "service_device" categories through the activity's dao and fetches each category's
 * services for the node id of the given NodesArr. It then posts the kept categories and their
 * service lists to the UI thread as a RimLifeServiceUiUpdater. A category whose lookup returns
 * null is removed, so the two lists stay aligned by index.
 */
package com.torreren;

import com.torreren.entity.NodesArr;
import com.torreren.entity.ServiceCategory;
import com.torreren.entity.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

class RimLifeServiceLoader implements Runnable{

    final RimLifeServiceActivity activity;

    private final NodesArr nodesArr;

    RimLifeServiceLoader(RimLifeServiceActivity activity,NodesArr nodesArr){
        this.activity=activity;
        this.nodesArr=nodesArr;
    }

    @Override
    public void run() {
        List<ServiceCategory> serviceCategories= activity.dao.getCategories("service_device");
        List<ServiceCategory> delCategories=new ArrayList<>();
        List<List<ServiceInfo>> serviceInfosList=new ArrayList<>();

        // categories without services at this station are dropped
        for(int i=0;i< serviceCategories.size();i++){
            ServiceCategory serviceCategory=serviceCategories.get(i);
            long categoryId=serviceCategory.getCategoryId();
            List<ServiceInfo> serviceInfos= activity.dao.getServiceDevices(nodesArr.getNodeId(), categoryId);
            if(serviceInfos==null){
                delCategories.add(serviceCategory);
            }else{
                serviceInfosList.add(serviceInfos);
            }
        }
        // Removal runs after the loop, so the list is not changed while it is being indexed. For
        // example, categories A, B and C with B null leave [A, C] beside [servicesA, servicesC].
        serviceCategories.removeAll(delCategories);
        activity.activity.runOnUiThread(new RimLifeServiceUiUpdater(this,serviceCategories,serviceInfosList));
    }
}
