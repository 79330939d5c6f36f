/*
 * Binds saved collect entries to list rows, reusing each inflated collect_item view through a
 * CollectViewHolder kept in its tag. An entry with a name shows only that name, and one without a
 * name shows its start and end places.
 */
package com.torreren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.Collect;

import java.util.List;

/**
 * @Description: the mediator of the Collect and the ListView implementation
 *               class
 */
public class CollectAdapter extends BaseAdapter {
	/**
	 * Public so callers can change the backing list; a null list yields zero rows.
	 */
	public List<Collect> collects;
	private Context context;

	public CollectAdapter(Context context, List<Collect> collectList) {
		super();
		this.context = context;
		this.collects = collectList;
	}

	public Collect getCollect(int position) {
		return collects.get(position);
	}

	@Override
	public int getCount() {
		return collects == null ? 0 : collects.size();
	}

	@Override
	public Object getItem(int position) {
		return getCollect(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the entity id, not from the position.
		return collects.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Collect collect = collects.get(position);
		CollectViewHolder holder = null;
		// A fresh view is inflated and its children looked up only once; a recycled view hands
		// them back through its tag.
		if (convertView == null) {
			holder = new CollectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.collect_item, parent, false);
			holder.startText = (TextView) convertView
					.findViewById(R.id.start_name);
			holder.endText = (TextView) convertView.findViewById(R.id.end_name);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tool_name);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		String toolName = collect.getName();
		// without a name the entry is a route, shown as start and end
		if (TextUtils.isEmpty(toolName)) {
			// Both branches set the visibility of both views, because a recycled row may have
			// shown the other kind of entry.
			holder.container.setVisibility(View.VISIBLE);
			holder.nameText.setVisibility(View.GONE);
			holder.startText.setText(collect.getStartPlace());
			holder.endText.setText(collect.getEndPlace());
		} else {
			holder.container.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(toolName);
		}
		return convertView;
	}

}
