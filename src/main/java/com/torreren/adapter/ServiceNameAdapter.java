/*
 * Lists service entities by name only, one service_collect_item row each, with a NameViewHolder
 * cached in the view's tag.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceNameAdapter extends BaseAdapter {
	public List<ServiceEntity> entities = new ArrayList<ServiceEntity>();
	private Context context;

	public ServiceNameAdapter(Context context, List<ServiceEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
	}

	public ServiceEntity getEntity(int position) {
		// Returns null when no list was given; with a non-null list, an out-of-range position
		// still throws.
		return entities == null ? null : entities.get(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Reports that items may be disabled; isEnabled is not overridden here, so per-item
		// answers come from BaseAdapter.
		return false;
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceEntity entity = entities.get(position);
		NameViewHolder holder = null;
		if (convertView == null) {
			holder = new NameViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.service_collect_item, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.service_name);
			convertView.setTag(holder);
		} else {
			holder = (NameViewHolder) convertView.getTag();
		}
		// The name is reset on every bind so a recycled row never keeps an older name.
		holder.nameView.setText(entity.getNameCn());
		return convertView;
	}

}
