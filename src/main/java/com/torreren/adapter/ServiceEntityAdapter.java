/*
 * Shows one block per service entity in the same category_service_detail layout that the category
 * adapter uses: an asset icon, the entity name, and a nested list. The nested list is built from a
 * one-element list holding only the current entity, so it always shows exactly one line.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.ServiceEntity;
import com.torreren.util2.ListViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ServiceEntityAdapter extends BaseAdapter {
	/**
	 * Public so callers can change the data; getCount reads its size directly, so the list must
	 * not be null.
	 */
	public List<ServiceEntity> entities = new ArrayList<ServiceEntity>();
	private Context context;
	private ImageLoader imageLoader;

	public ServiceEntityAdapter(List<ServiceEntity> entities, Context context) {
		super();
		this.context = context;
		this.entities = entities;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public ServiceEntity getEntity(int position) {
		return entities.get(position);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ServiceEntity entity = getEntity(position);
		// The loop below runs once, over this single entity.
		List<ServiceEntity> tempEntities = new ArrayList<ServiceEntity>();
		tempEntities.add(entity);
		final List<String> contents = new ArrayList<String>();
		for (ServiceEntity ent : tempEntities) {
			// The line is the station name, three spaces, the service name, a location label and
			// the location; e.g. "Park", "Desk" and "B1" give "Park   Desk  位置:B1".
			String item = ent.getStationName() + "   " + ent.getServiceName()
					+ "  位置:" + ent.getLocationCn();
			contents.add(item);
		}
		ServiceViewHolder holder = null;
		if (convertView == null) {
			holder = new ServiceViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.category_service_detail, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.service_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.name);
			holder.list = (ListView) convertView
					.findViewById(R.id.service_list);
			convertView.setTag(holder);
		} else {
			// Recycled views carry a ServiceViewHolder, which has the same three fields as
			// CategoryViewHolder.
			holder = (ServiceViewHolder) convertView.getTag();
		}

		// category_item needs a TextView root, because an ArrayAdapter given a single resource id
		// binds its strings into it.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.category_item, contents);
		imageLoader.displayImage("assets://images/" + entity.getImageUrl(),
				holder.image);
		holder.title.setText(entity.getNameCn());
		holder.list.setAdapter(adapter);
		// the nested list sits inside a list item, so its height is set by hand
		ListViewUtil.adjustListViewHeight(holder.list);
		return convertView;
	}

}
