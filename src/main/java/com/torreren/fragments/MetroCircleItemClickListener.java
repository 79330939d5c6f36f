/*
 * Opens the tapped deal in WebActivity. The deal at the row position is read from the fragment's
 * adapter, and its deal_murl and title are passed as extras with isLocalData set to false.
 */
package com.torreren.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreren.WebActivity;
import com.torreren.entity.ShopEntity;

class MetroCircleItemClickListener implements AdapterView.OnItemClickListener {
	final MetroCircleFragment fragment;
	
	MetroCircleItemClickListener(MetroCircleFragment metroCircleFragment) {
		this.fragment = metroCircleFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final ShopEntity.Deals deal = fragment.adapter.getDeal(position);
		// A null deal opens nothing.
		if (deal != null) {
			final Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
			// The extra keys detailUrl, title and isLocalData are the names WebActivity has to
			// read for these values to arrive.
			intent.putExtra("detailUrl", deal.getDeal_murl());
			intent.putExtra("title", deal.getTitle());
			intent.putExtra("isLocalData", false);
			fragment.startActivity(intent);
		}
	}
}
