/*
 * Lists safety entries as a title plus an image read from the app's assets through Universal Image
 * Loader. The row layout comes from the caller, and each inflated view keeps a SafetyViewHolder in
 * its tag for reuse.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.SafetyInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * @Description: the adapter of the SafetyInfo data , the mediator of
 * SafetyInfo and its listView implementation
 */
public class SafetyAdapter extends BaseAdapter {
	public List<SafetyInfo> safeties;
	/**
	 * Any layout passed here must hold views with the ids title and image, otherwise findViewById
	 * leaves the holder fields null.
	 */
	private int layoutRes;
	private Context context;
	private ImageLoader imageLoader;

	public SafetyAdapter(Context context, int layoutRes,
			List<SafetyInfo> safeties) {
		super();
		this.context = context;
		this.layoutRes = layoutRes;
		this.safeties = safeties;
		// The shared loader gets a default configuration here, before any row asks it for an
		// image.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public SafetyInfo getSafety(int position) {
		return safeties.get(position);
	}

	@Override
	public int getCount() {
		return safeties == null ? 0 : safeties.size();
	}

	@Override
	public Object getItem(int position) {
		return getSafety(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SafetyInfo safetyInfo = safeties.get(position);
		SafetyViewHolder holder = null;
		if (convertView == null) {
			holder = new SafetyViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutRes,
					parent, false);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (SafetyViewHolder) convertView.getTag();
		}
		holder.titleText.setText(safetyInfo.getTitle());
		imageLoader.displayImage("assets://images/" + safetyInfo.getImage(),
				holder.image);
		return convertView;
	}

}
