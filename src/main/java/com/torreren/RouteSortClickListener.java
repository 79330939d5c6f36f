package com.torreren;

import android.view.View;

import com.torreren.util2.NodeCountRouteTimeComparator;
import com.torreren.util2.RouteCountTimeComparator;
import com.torreren.util2.TimeRouteCountComparator;

import java.util.Collections;

/**
 * Handles one of the three sort tabs; the index picks the tab and the sort order.
 */
class RouteSortClickListener implements View.OnClickListener{

    final RouteActivity activity;

    private final int index;

    RouteSortClickListener(RouteActivity activity,int index){
        this.activity=activity;
        this.index=index;
    }

    @Override
    public void onClick(View v) {
        // the selected tab is disabled, the others enabled
        for(int i=0;i<3;i++){
            if(i==index){
                activity.tabViews.get(index).setEnabled(false);
            }else{
                activity.tabViews.get(i).setEnabled(true);
            }
        }
        if(index==0){
            // Indexes 0, 1 and 2 store sort types 4, 5 and 6, which go back with the chosen route.
            activity.sortType=4;
            Collections.sort(activity.routes, new RouteCountTimeComparator());
        }else if(index==1){
            activity.sortType=5;
            Collections.sort(activity.routes,new NodeCountRouteTimeComparator());
        }else if(index==2){
            activity.sortType=6;
            Collections.sort(activity.routes,new TimeRouteCountComparator());
        }
        // The sort is done in place, so only a redraw is needed; with no routes there is no adapter.
        if(activity.routeAdapter!=null){
            activity.routeAdapter.notifyDataSetChanged();
        }
    }
}
