/*
 * Handles the reply to the version check started from AboutUsActivity. A failed request shows a
 * network toast. A reply is compared with the installed version name, and the result either
 * confirms the app is current or offers the update dialog.
 */
package com.torreren;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AboutUsUpdateCallback extends RequestCallBack<String> {
    final AboutUsActivity activity;

    AboutUsUpdateCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException parError, String parMsg) {
        activity.showToast("检测失败，请检查网络！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String currentVersion = activity.getVersionName();
        // Quotes are stripped, so a quoted reply "2.1" compares as 2.1, and case is ignored. Any
        // mismatch opens the dialog, even a lower server version.
        String latestVersion = responseInfo.result.replace("\"", "");
        if (currentVersion.equalsIgnoreCase(latestVersion)) {
            activity.showToast("已经是最新版本了！");
        } else {
            activity.showUpdateDialog(latestVersion);
        }
    }
}
