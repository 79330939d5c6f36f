/*
 * An HTTP callback for one page of deals. On success it stops the refresh spinner and advances
 * page before any check. It then parses the body with Gson into a ShopEntity. When msg is success
 * and deals are present, it sorts them, inserts them at the top of the fragment's list, refreshes
 * the adapter and selects row 10. The first such load also switches the screen's view
 * visibilities. Every other outcome calls showLoadResult.
 */
package com.torreren.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.torreren.base.ApiRequest;
import com.torreren.entity.ShopEntity;

import java.util.List;

class MetroCircleShopCallback extends ApiRequest {
	final MetroCircleFragment fragment;
	
	MetroCircleShopCallback(MetroCircleFragment metroCircleFragment, String url) {
		super(url);
		this.fragment = metroCircleFragment;
	}

	@Override
	public void handleFailure(HttpException exception, String message) {
		fragment.swipeRefreshLayout.setRefreshing(false);
		fragment.showLoadResult();
	}

	@Override
	public void handleSuccess(ResponseInfo<String> entity) {
		fragment.swipeRefreshLayout.setRefreshing(false);
		// page is advanced even when the body later turns out to be null or invalid.
		fragment.page ++;
		
		if (entity == null) {
			fragment.showLoadResult();
			return;
		}
		
		final Gson gson = new Gson();
		try {
			final ShopEntity shopData = gson.fromJson(
					entity.result, ShopEntity.class);
			if (shopData == null) {
				fragment.showLoadResult();
			} else {
				if ("success".equalsIgnoreCase(shopData.getMsg())) {
					final ShopEntity.Data data = shopData.getData();
					if (data != null && data.getDeals() != null) {
						final List<ShopEntity.Deals> deals = data.getDeals();
						fragment.sortDeals(deals);
						fragment.adapter.setShowIndicator(true);
						// Inserting at index 0 puts the new page above the rows already shown. For
						// example, 20 new deals on top of 20 old ones move the old first row to
						// index 20.
						fragment.deals.addAll(0, deals);
						fragment.adapter.notifyDataSetChanged();
						fragment.listView.setSelection(10);

						// Clearing firstLoad here means the five visibilities are set only once,
						// on the first page that has deals.
						if (fragment.firstLoad) {
							fragment.firstLoad = false;
							fragment.setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
						}
					} else {
						fragment.showLoadResult();
					}
				} else {
					fragment.showLoadResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showLoadResult();
		}
	}
}
