/*
 * Builds one row per station exit, taking that exit's guides and bus stops from the lists at the
 * same index. Each bus stop becomes a nested item whose lines flow in a FlowLayout. The guide
 * names are joined into one text line, which is hidden when empty.
 */
package com.torreren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.BusStation;
import com.torreren.entity.ExitInfo;
import com.torreren.entity.Guide;
import com.torreren.util2.AppUtil;
import com.torreren.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: the mediator of the ExitInfo and its listView implementation
 */
public class ExitAdapter extends BaseAdapter {
	private List<ExitInfo> exits = new ArrayList<ExitInfo>();
	/**
	 * Parallel to exits: guides.get(i) and busStations.get(i) belong to exits.get(i), so all three
	 * lists need the same length.
	 */
	private List<List<Guide>> guides = new ArrayList<List<Guide>>();
	private List<List<BusStation>> busStations = new ArrayList<List<BusStation>>();
	private Context context;

	public ExitAdapter(List<ExitInfo> exits, List<List<Guide>> guides,
			List<List<BusStation>> busStations, Context context) {
		super();
		this.context = context;
		this.exits = exits;
		this.busStations = busStations;
		this.guides = guides;
	}

	public ExitInfo getExit(int position) {
		return exits.get(position);
	}

	@Override
	public int getCount() {
		return exits.size();
	}

	@Override
	public Object getItem(int position) {
		return getExit(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExitInfo exitInfo = getExit(position);
		List<Guide> currentGuides = guides.get(position);
		List<BusStation> currentStations = busStations.get(position);
		ExitViewHolder holder = null;
		if (convertView == null) {
			holder = new ExitViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.book_exit_item, null);
			holder.letterText = (TextView) convertView
					.findViewById(R.id.letter);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.guideText = (TextView) convertView.findViewById(R.id.guide);
			holder.busContainer = (LinearLayout) convertView
					.findViewById(R.id.bus_container);
			convertView.setTag(holder);
		} else {
			holder = (ExitViewHolder) convertView.getTag();
		}
		// Recycled rows still hold the bus views of their previous exit; clearing them first keeps
		// them from piling up.
		holder.busContainer.removeAllViews();
		for (BusStation busStation : currentStations) {
			String busLines = busStation.getBusLine();
			// bus lines are separated by a full-width comma
			String[] lines = busLines.split("，");
			// A new bus item and FlowLayout are built for each stop on every bind, so bind cost
			// grows with the number of stops and lines.
			View view = AppUtil.inflateView(R.layout.book_bus_item);
			FlowLayout flowLayout = new FlowLayout(context);
			TextView busName = (TextView) view.findViewById(R.id.bus_name);
			FrameLayout frame = (FrameLayout) view
					.findViewById(R.id.bus_line_container);
			busName.setText(busStation.getNameCn());
			// One inflated label is added per split piece, e.g. "1，2" gives two labels, "1" and
			// "2".
			for (String line : lines) {
				TextView lineName = (TextView) AppUtil
						.inflateView(R.layout.book_bus_line);
				lineName.setText(line);
				flowLayout.addView(lineName);
			}
			frame.addView(flowLayout);

			holder.busContainer.addView(view);
		}
		// Shows the exit code, e.g. letter A with number 2 reads "A2".
		holder.letterText.setText(exitInfo.getLetter() + ""
				+ exitInfo.getNumber());
		String guideText = "";
		// Each name is followed by " , ", so guides X and Y give "X , Y , " with the separator
		// trailing.
		for (Guide guide : currentGuides) {
			guideText += guide.getNameCn() + " , ";
		}
		// With no guides the text stays empty, and the row hides the guide view instead of showing
		// a blank line.
		if (TextUtils.isEmpty(guideText.trim())) {
			holder.guideText.setVisibility(View.GONE);
		} else {
			holder.guideText.setVisibility(View.VISIBLE);
			holder.guideText.setText(guideText);
		}
		holder.nameText.setText(exitInfo.getNameCn());
		return convertView;
	}

}
