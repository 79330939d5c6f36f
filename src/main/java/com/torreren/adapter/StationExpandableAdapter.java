/*
 * Presents every line of a city as an expandable group whose children are that line's station
 * nodes. Group rows and child rows both take their colour from LineColors by group index, so a
 * line and its stations share a colour. Group rows show a metro icon, the line name and an arrow.
 * While a group is expanded, the arrow points down and the whole row is tinted. Child rows show
 * the station name beside the line's short name.
 */
package com.torreren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.util2.LineColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市所有站台数据适配器
 */
public class StationExpandableAdapter extends BaseExpandableListAdapter {

	
	private Context context;
	public List<LinesArr> lines = new ArrayList<LinesArr>();
	
	public StationExpandableAdapter(Context context, List<LinesArr> lines){
		this.context = context;
		this.lines = lines;
	}
	
	public LinesArr getLine(int groupPosition){
		return lines.get(groupPosition);
	}
	
	public NodesArr getNode(int groupPosition, int childPosition){
		// There are no bounds or null checks, so an out-of-range position throws from the list.
		return lines.get(groupPosition).getNodesArr().get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getNode(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TextPairHolder holder;
		if (convertView == null) {
			holder = new TextPairHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_station_expand_child, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.line_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.expand_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.station_count);
			convertView.setTag(holder);
		} else {
			holder = (TextPairHolder) convertView.getTag();
		}
		// The colour is chosen by group index, not by line data, so reordering the lines changes
		// their colours.
		int color = LineColors.getColor(groupPosition);
		holder.icon.setBackgroundColor(color);
		
		LinesArr line = getLine(groupPosition);
		// Concatenating an empty string turns the short name into text; a null reference would
		// appear as "null".
		holder.subtitle.setText(line.getShortName() + "");
		
		NodesArr node = getNode(groupPosition, childPosition);
		holder.title.setText(node.getNameCn());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return lines.get(groupPosition).getNodesArr().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getLine(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return lines.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * setBackground was added in API level 16; the lint check for newer APIs is suppressed for
	 * this method.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextIconsHolder holder;
		if (convertView == null) {
			holder = new TextIconsHolder();
			// Group rows inflate the same layout as child rows but also look up the arrow view.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_station_expand_child, null);
			holder.leftIcon = (ImageView) convertView
					.findViewById(R.id.line_icon);
			holder.rightIcon = (ImageView) convertView
					.findViewById(R.id.arrow);
			holder.name = (TextView) convertView
					.findViewById(R.id.expand_name);
			convertView.setTag(holder);
		} else {
			holder = (TextIconsHolder) convertView.getTag();
		}

		int color = LineColors.getColor(groupPosition);

		holder.leftIcon.setImageResource(R.drawable.ic_metro);
		holder.leftIcon.setBackgroundColor(color);
		holder.name.setText(lines.get(groupPosition).getNameCn());
		// Expanded groups get the line colour as the row background. Collapsed groups clear it,
		// which recycled rows need.
		if (isExpanded) {
			holder.rightIcon.setImageResource(R.drawable.image_downarrow);
			convertView.setBackgroundColor(color);
		} else {
			holder.rightIcon.setImageResource(R.drawable.image_rightarrow);
			convertView.setBackground(null);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable, so child click listeners receive their clicks.
		return true;
	}

}
