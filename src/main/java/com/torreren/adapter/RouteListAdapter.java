/*
 * Lists route plans. Each row holds a title and a nested MyListView whose RouteStationAdapter
 * shows that plan's stations.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.AlarmStationData;
import com.torreren.util2.AppUtil;
import com.torreren.view.MyListView;

import java.util.List;

public class RouteListAdapter extends BaseAdapter {

	private Context context;
	public List<AlarmStationData> routes;
	
	public RouteListAdapter(Context context, List<AlarmStationData> routes){
		this.context = context;
		this.routes = routes;
	}
	
	public AlarmStationData getRoute(int position){
		return routes.get(position);
	}
	
	@Override
	public int getCount() {
		return routes == null? 0 : routes.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoute(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RouteViewHolder holder;
		AlarmStationData route = routes.get(position);
		
		if(convertView == null){
			holder = new RouteViewHolder();
			convertView = AppUtil.inflateView(R.layout.item_station);
			holder.stationList = (MyListView) convertView.findViewById(R.id.station_list);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_station);
			convertView.setTag(holder);
		} else {
			holder = (RouteViewHolder) convertView.getTag();
		}
		
		// A new station adapter is created on every bind, so a recycled row shows the plan at this
		// position rather than the previous one.
		holder.stationAdapter = new RouteStationAdapter(context, route);
		// The plan number is one-based, and the station count comes from the full node list. For
		// example, position 0 with 12 nodes reads as plan 1 with 12 stations.
		holder.titleView.setText("换乘方案 ： " + (position + 1) + "      ( 共 " + route.getNodesArrs().size() + " 个站 )");
		holder.stationList.setAdapter(holder.stationAdapter);
		
		return convertView;
	}
}
