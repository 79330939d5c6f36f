/*
 * Lists a station's service times per direction. Each row shows the first and last times and the
 * name of the station that direction heads to, looked up through MetroDataDao. No view holder is
 * used, so the two text views are found again on each bind.
 */
package com.torreren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.StationServiceTime;

import java.util.ArrayList;
import java.util.List;

public class StationTimeAdapter extends BaseAdapter {
	private List<StationServiceTime> times = new ArrayList<StationServiceTime>();
	private Activity activity;
	private MetroDataDao nameResolver;

	public StationTimeAdapter(List<StationServiceTime> times, Activity activity) {
		super();
		this.times = times;
		this.activity = activity;
		// One DAO is created per adapter and queried once for each bound row.
		nameResolver = new MetroDataDao(activity);
	}

	public StationServiceTime getTime(int position) {
		return times.get(position);
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return getTime(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationServiceTime time = getTime(position);
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.time_item, null);
		}
		TextView directionText = (TextView) convertView
				.findViewById(R.id.direction_text);
		TextView scheduleText = (TextView) convertView
				.findViewById(R.id.schedule_text);
		long directionId = time.getToStationId();
		// The direction's target station id is turned into its station name for display.
		String directionName = nameResolver.getStationNameCn(directionId);
		// Start and end times are joined with " - ", e.g. "06:00" and "23:00" read "06:00 -
		// 23:00".
		scheduleText.setText(time.getStartTime() + " - " + time.getEndTime());
		directionText.setText("开往  " + directionName + " :");
		return convertView;
	}

}
