/*
 * Shows the nodes of one plan's short route list as connected rows. The first row also reveals a
 * header with the plan's total time and transfer count. Middle rows are labelled with their
 * transfer number, and connectors are hidden at both ends of the list.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.NodesArr;
import com.torreren.util.TimeFormatter;
import com.torreren.util2.AppUtil;

import java.util.List;

/**
 * 换乘站数据适配器，对应方案列表
 */
public class RouteStationAdapter extends BaseAdapter {

	private Context context;
	public AlarmStationData alarmStation;
	private List<NodesArr> nodes;
	
	public RouteStationAdapter(Context context, AlarmStationData alarmStation){
		this.context = context;
		this.alarmStation = alarmStation;
		// Nodes come from the short route list, not the full node list. alarmStation must be
		// non-null here.
		nodes = this.alarmStation.getShortRouteList();
	}
	
	public NodesArr getNode(int position){
		return nodes.get(position);
	}
	
	@Override
	public int getCount() {
		return nodes == null? 0 : nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return getNode(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RouteStationViewHolder holder;
		NodesArr node = nodes.get(position);
		
		if(convertView == null){
			holder = new RouteStationViewHolder();
			convertView = AppUtil.inflateView(R.layout.item_station_alone);
			holder.totalTimeView = (TextView) convertView.findViewById(R.id.total_time);
			holder.transferCountView = (TextView) convertView.findViewById(R.id.transfer_count);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			holder.headLayout = (LinearLayout) convertView.findViewById(R.id.head_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.headConnector = (ImageView) convertView.findViewById(R.id.left_line);
			holder.tailConnector = (ImageView) convertView.findViewById(R.id.right_line);
			convertView.setTag(holder);
		} else {
			holder = (RouteStationViewHolder) convertView.getTag();
		}
		
		holder.totalTimeView.setText("大约 " + TimeFormatter.formatDuration(alarmStation.getAllTime()));
		// Every node except the first and last counts as a transfer, so 4 nodes give 2. The header
		// is filled on every row but is visible only on row 0.
		holder.transferCountView.setText("需要 " + (nodes.size() - 2) + " 次换乘");
		
		if(position == 0){
			holder.headConnector.setVisibility(View.INVISIBLE);
			holder.headLayout.setVisibility(View.VISIBLE);
		}else{
			holder.headLayout.setVisibility(View.GONE);
			holder.headConnector.setVisibility(View.VISIBLE);
		}
		// Middle rows append their position as the transfer ordinal, so row 1 reads as the first
		// transfer. The first and last rows show only the name.
		if(position != 0 && position != getCount() - 1){
			holder.nameView.setText(node.getNameCn() + "( 第 " + position + " 次换乘 )");
		}else{
			holder.nameView.setText(node.getNameCn());
		}
		// The tail connector is hidden on the last row, just as the head connector is hidden on
		// the first, so the line starts and stops at the ends.
		if(position == getCount() - 1)
			holder.tailConnector.setVisibility(View.INVISIBLE);
		else
			holder.tailConnector.setVisibility(View.VISIBLE);
		
		return convertView;
	}
}
