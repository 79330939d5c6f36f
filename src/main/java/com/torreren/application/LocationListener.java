/*
 * Receives location fixes from LocationHelper and copies the city, latitude and longitude into
 * MetroApp's static fields, keeping the earlier value of any part that is missing.
 */
package com.torreren.application;

import com.baidu.location.BDLocation;
import com.torreren.util2.LocationHelper;

/**********************************************************
 * <p>
 * 类名：LocationListener
 * 职责：定位后更新全局的城市和经纬度
 ***********************************************************/
class LocationListener extends LocationHelper {

	final MetroApp app;

	LocationListener(MetroApp app) {
		this.app = app;
	}
	// 定位回调函数
	@Override
	protected void onLocationReceived(BDLocation location) {
		if (null != location) {
			String city = location.getCity();
			if (city != null){
				MetroApp.city = city;
			}
			
			// Zero counts as missing, so a fix at exactly latitude 0 or longitude 0 leaves the
			// previous value.
			if(location.getLatitude() != 0){
				MetroApp.latitude = location.getLatitude();
			}
			
			if(location.getLongitude() != 0){
				MetroApp.longitude = location.getLongitude();
			}
		}		
	}
}
