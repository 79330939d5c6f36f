/*
 * Binds a list of deal entries to recycled rows, loading each deal's small image through xUtils
 * BitmapUtils and filling the title, description, score, rating, distance and prices.
 * setShowIndicator decides whether the pay layout appears, and it can only appear on the row at
 * index 10.
 */
package com.torreren.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.torreren.R;
import com.torreren.entity.ShopEntity.Deals;

import java.util.ArrayList;
import java.util.List;

public class DealsAdapter extends BaseAdapter {

	private List<Deals> deals = new ArrayList<Deals>();
	private Context context;
	private BitmapUtils imageLoader;
	private boolean showIndicator;

	public DealsAdapter(Context context, List<Deals> deals) {
		this.context = context;
		// Replaces the initial empty list. A null list is allowed, because getCount reports zero
		// for it.
		this.deals = deals;
		
		imageLoader = new BitmapUtils(context);
	}

	public Deals getDeal(int position) {
		return deals.get(position);
	}
	
	public void setShowIndicator(boolean showIndicator){
		this.showIndicator = showIndicator;
	}

	@Override
	public int getCount() {
		return deals == null ? 0 : deals.size();
	}

	@Override
	public Object getItem(int position) {
		return getDeal(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealViewHolder holder;
		Deals deal = deals.get(position);
		if (convertView == null) {
			holder = new DealViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_deal, parent, false);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.pay_layout);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.deal_title);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.description);
			holder.marketPriceView = (TextView) convertView
					.findViewById(R.id.market_price);
			holder.currentPriceView = (TextView) convertView
					.findViewById(R.id.current_price);
			holder.scoreView = (TextView) convertView.findViewById(R.id.score_text);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (DealViewHolder) convertView.getTag();
		}
		// Only the eleventh row (index 10) can show the pay layout, and only while showIndicator
		// is set. Both branches set visibility because rows are recycled.
		if(position == 10 && showIndicator)
			holder.layout.setVisibility(View.VISIBLE);
		else
			holder.layout.setVisibility(View.GONE);
		imageLoader.display(holder.imageView, deal.getTiny_image());
		// Distance is truncated to whole metres before the unit is appended; for example, 152.7
		// becomes "152 米".
		holder.distanceView.setText((int)deal.getDistance() + " 米");
		holder.scoreView.setText(deal.getScore() + "");
		holder.ratingBar.setRating((float)deal.getScore());
		holder.titleView.setText(deal.getTitle());
		holder.descriptionView.setText(deal.getDescription());
		// Both stored prices are divided by 100 for display; the current price text also gets a
		// trailing space.
		holder.marketPriceView.setText(deal.getMarket_price() / 100 + "");
		holder.currentPriceView.setText(deal.getCurrent_price() / 100 + " ");
		// Strike-through is OR'd into the existing paint flags, so applying it again on a recycled
		// row changes nothing.
		holder.marketPriceView.getPaint().setFlags(
				holder.marketPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}
}
