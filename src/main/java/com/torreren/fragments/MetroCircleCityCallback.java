/*
 * An HTTP callback that sets the fragment's cityId from a city-list response. The body is parsed
 * with Gson into a CityEntity. When msg equals success, ignoring case, and a city list is present,
 * the first matching city sets cityId and then locate is called. A failed request, null response,
 * parse error, null entity, other msg or missing list each end in showLoadResult instead.
 */
package com.torreren.fragments;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.torreren.application.MetroApp;
import com.torreren.base.ApiRequest;
import com.torreren.entity.CityEntity;

import java.util.Iterator;
import java.util.List;

class MetroCircleCityCallback extends ApiRequest {
	final MetroCircleFragment fragment;

	MetroCircleCityCallback(MetroCircleFragment fragment, String url) {
		super(url);
		this.fragment = fragment;
	}

	@Override
	public void handleFailure(HttpException exception, String message) {
		// The pull-to-refresh spinner is stopped so that the failed load does not leave it
		// spinning.
		fragment.swipeRefreshLayout.setRefreshing(false);
		fragment.showLoadResult();
	}

	@Override
	public void handleSuccess(ResponseInfo<String> entity) {
		if (entity == null) {
			fragment.showLoadResult();
			return;
		}
		
		final Gson gson = new Gson();
		// Any exception from parsing or from the matching below is caught, printed and reported
		// through showLoadResult.
		try {
			final CityEntity cityEntity = gson.fromJson(
					entity.result, CityEntity.class);
			if (cityEntity == null) {
				fragment.showLoadResult();
			} else {
				if ("success".equalsIgnoreCase(cityEntity.getMsg())) {
					List list = cityEntity.getCities();
					if (list != null) {
						Iterator iterator = list.iterator();
						while(iterator.hasNext()) {
							final CityEntity.Cities cities = (CityEntity.Cities) iterator.next();
							String city = cities.getCity_name();
							if (city != null) {
								// Matching works both ways, so either name may be the longer one:
								// for example "Foo" matches "Foo City" whichever side holds it. If
								// no city matches, cityId keeps its previous value and locate
								// still runs.
								if(MetroApp.city.contains(city) || city.contains(MetroApp.city)) {   
					                fragment.cityId = cities.getCity_id();
					                break;
					            }
							}
						}

						fragment.locate();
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
