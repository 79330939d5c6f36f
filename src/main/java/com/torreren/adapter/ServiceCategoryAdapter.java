/*
 * Shows one block per service category: an icon loaded from assets, the category name, and a
 * nested list of that category's services. The services come from serviceGroups at the same index.
 * They are turned into text lines and fed to a fresh ArrayAdapter on every bind.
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
import com.torreren.entity.ServiceCategory;
import com.torreren.entity.ServiceInfo;
import com.torreren.util2.ListViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoryAdapter extends BaseAdapter {
	private List<ServiceCategory> categories = new ArrayList<ServiceCategory>();
	/**
	 * serviceGroups.get(i) holds the services of categories.get(i), so both lists need the same
	 * length.
	 */
	private List<List<ServiceInfo>> serviceGroups = new ArrayList<List<ServiceInfo>>();
	private Context context;
	private ImageLoader imageLoader;

	public ServiceCategoryAdapter(List<ServiceCategory> categories,
			List<List<ServiceInfo>> serviceGroups, Context context) {
		super();
		this.categories = categories;
		this.context = context;
		this.serviceGroups = serviceGroups;
		// Universal Image Loader is a singleton; it gets a default configuration here before rows
		// request icons.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public ServiceCategory getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ServiceCategory category = getCategory(position);
		final List<String> contents = new ArrayList<String>();
		List<ServiceInfo> list = serviceGroups.get(position);
		// Each service becomes its name, two spaces, a location label and the location, e.g.
		// "Desk" at "B1" reads "Desk  位置:B1".
		for (ServiceInfo info : list) {
			String item = info.getNameCn() + "  位置:" + info.getLocation();
			contents.add(item);
		}
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();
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
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// category_item must be a layout whose root is a TextView, because an ArrayAdapter given
		// only a resource id binds its strings into that view.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.category_item, contents);
		imageLoader.displayImage("assets://images/" + category.getImage(),
				holder.image);
		holder.title.setText(category.getNameCn());
		holder.list.setAdapter(adapter);
		// the nested list sits inside a list item, so its height is set by hand
		ListViewUtil.adjustListViewHeight(holder.list);
		return convertView;
	}

}
