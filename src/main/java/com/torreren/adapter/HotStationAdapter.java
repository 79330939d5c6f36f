/*
 * Shows a list of station nodes as single-line name rows. Each recycled row keeps its name view in
 * a StationViewHolder.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表适配器
 */
public class HotStationAdapter extends BaseAdapter {

	public List<NodesArr> nodes = new ArrayList<NodesArr>();
	
	private Context context;
	
	public HotStationAdapter(Context context, List<NodesArr> nodes){
		this.context = context;
		this.nodes = nodes;
	}
	
	public NodesArr getNode(int position){
		// Returns null instead of failing when no list is set; getCount reports zero in that case.
		return nodes == null? null : nodes.get(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Makes the list ask isEnabled for each item. isEnabled is not overridden here, so
		// BaseAdapter's default answers for every row.
		return false;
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
		StationViewHolder holder;
		NodesArr node = nodes.get(position);
		if(convertView == null){
			holder = new StationViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_station_name,
					parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.station_item_name);
			convertView.setTag(holder);
		}else{
			holder = (StationViewHolder) convertView.getTag();
		}
		holder.nameView.setText(node.getNameCn());
		return convertView;
	}
}
