/*
 * Shows one icon per function entry, with clicks caught on the icon itself. Each bind attaches a
 * FunctionClickListener, which on click stores the position in the view's tag and hands the view
 * to itemClickListener.onItemClick.
 */
package com.torreren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torreren.R;
import com.torreren.entity.Function;

import java.util.List;

public class FunctionAdapter extends BaseAdapter {
	private List<Function> functions;
	private Context context;
	/**
	 * Must be set through setItemClickListener before any icon is clicked, because the click
	 * listener calls it without a null check.
	 */
	ViewClickCallback itemClickListener;

	public FunctionAdapter(Context context, List<Function> functions) {
		super();
		this.context = context;
		this.functions = functions;
	}

	public void setItemClickListener(ViewClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return functions == null ? 0 : functions.size();
	}

	@Override
	public Object getItem(int position) {
		return functions == null ? null : functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return functions == null ? 0 : functions.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Function function = functions.get(position);
		FunctionViewHolder holder = null;
		if (convertView == null) {
			holder = new FunctionViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.function_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.function);
			convertView.setTag(holder);
		} else {
			holder = (FunctionViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(function.getFunctionImg());
		// A new listener on every bind ties the recycled icon to its current position rather than
		// to the position it was first made for.
		holder.icon.setOnClickListener(new FunctionClickListener(this, position));
		return convertView;
	}
}
