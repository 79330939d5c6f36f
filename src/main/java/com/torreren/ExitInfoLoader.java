/*
 * Reads, through the activity's dao, the exits for the node id of the given NodesArr and, for each
 * exit, its guides and its bus stops. It then posts an ExitInfoUiUpdater holding all three lists
 * to the UI thread. The guide and bus-stop lists are filled in step with the exits, so index i of
 * each belongs to exit i. For example, two exits give two inner guide lists and two inner bus-stop
 * lists.
 */
package com.torreren;

import com.torreren.entity.BusStation;
import com.torreren.entity.ExitInfo;
import com.torreren.entity.Guide;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.List;

class ExitInfoLoader implements Runnable{

    final ExitInfoActivity activity;

    private final NodesArr nodesArr;

    ExitInfoLoader(ExitInfoActivity activity, NodesArr nodesArr){
        this.activity=activity;
        this.nodesArr=nodesArr;
    }

    @Override
    public void run() {
        List<ExitInfo> exitInfos= activity.dao.getExits(
                nodesArr.getNodeId());
        List<List<Guide>> guidesList=new ArrayList<>();
        List<List<BusStation>> busStationsList=new ArrayList<>();
        for (int i=0;i<exitInfos.size();i++){
            ExitInfo exitInfo=exitInfos.get(i);
            List<Guide> guides= activity.dao.getGuides(nodesArr.getNodeId(),
                    exitInfo.getEntranceId());
            List<BusStation> busStations= activity.dao.getBusStops(
                    exitInfo.getEntranceId());
            guidesList.add(guides);
            busStationsList.add(busStations);
        }
        activity.activity.runOnUiThread(new ExitInfoUiUpdater(this,exitInfos,
                guidesList,busStationsList));
    }
}
