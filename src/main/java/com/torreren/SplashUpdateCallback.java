/*
 * Decides the startup path after the splash version check. A failed request, or a version equal to
 * the installed one, goes straight to enterMain, so a network fault does not stop startup. A
 * different version goes to checkApkAndInstall.
 */
package com.torreren;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SplashUpdateCallback extends RequestCallBack<String> {
    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException parError, String parMsg) {
        activity.enterMain();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String currentVersion = activity.getVersionName();
        String latestVersion = responseInfo.result.replace("\"", "");
        if (currentVersion.equalsIgnoreCase(latestVersion)) {
            activity.enterMain();
        } else {
            activity.checkApkAndInstall(latestVersion);
        }
    }
}
