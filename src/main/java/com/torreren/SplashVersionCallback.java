/*
 * Records the installed version name under the version preference once the server reply contains
 * true. A failure or any other reply leaves the stored value as it was.
 */
package com.torreren;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torreren.util2.PrefsUtil;

class SplashVersionCallback extends RequestCallBack<String> {
    final SplashActivity activity;

    SplashVersionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException parError, String parMsg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo != null && responseInfo.result.contains("true")) {
            PrefsUtil.setString("version", activity.getVersionName());
        }
    }
}
