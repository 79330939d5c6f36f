/*
 * Reacts to a location fix during splash by uploading device info with the installed version name.
 * Only a null location is ignored, and the location's fields are not used.
 */
package com.torreren;

import com.baidu.location.BDLocation;
import com.torreren.util2.LocationHelper;

class SplashLocationListener extends LocationHelper {
    final SplashActivity activity;

    SplashLocationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLocationReceived(BDLocation location) {
        if (location != null) {
            activity.uploadDeviceInfo(activity.getVersionName());
        }
    }
}
