/*
 * Fills a history row with its date, start name and end name, reusing inflated history_item views
 * through a HistoryViewHolder stored as the view's tag.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.History;

import java.util.List;

/**
 * @Description: the mediator of the History class and the ListView
 * implementation class
 */
public class HistoryAdapter extends BaseAdapter {
	/**
	 * Public so callers can swap or edit the list; a null list gives zero rows, so getView is then
	 * not asked for any row.
	 */
	public List<History> histories;
	private Context context;

	public HistoryAdapter(Context context, List<History> histories) {
		super();
		this.context = context;
		this.histories = histories;
	}

	public History getHistory(int position) {
		return histories.get(position);
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		History history = histories.get(position);
		HistoryViewHolder holder = null;
		// Inflation and lookups run only for a new view; a recycled view already carries its
		// holder.
		if (convertView == null) {
			holder = new HistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.history_item, parent, false);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.history_date);
			holder.startText = (TextView) convertView
					.findViewById(R.id.start_name);
			holder.endText = (TextView) convertView.findViewById(R.id.end_name);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		// All three fields are set on each bind, overwriting whatever a recycled row showed
		// before.
		holder.dateText.setText(history.getHistoryDate());
		holder.startText.setText(history.getHistoryStartName());
		holder.endText.setText(history.getHistoryEndName());

		return convertView;
	}

}
