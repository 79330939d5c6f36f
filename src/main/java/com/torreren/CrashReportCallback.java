/*
 * Finishes a crash-log upload started by SplashActivity. A successful reply marks the pending
 * crash as sent: it clears HAS_UNCAUGHTEXCEPTION and keeps the sent log as LAST_UNCAUGHTEXCEPTION.
 * A failure only prints the stack trace, so the flag stays set.
 */
package com.torreren;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torreren.util2.PrefsUtil;

class CrashReportCallback extends RequestCallBack<String> {
    final SplashActivity activity;
    private final String crashLog;

    CrashReportCallback(SplashActivity activity, String crashLog) {
        this.activity = activity;
        this.crashLog = crashLog;
    }

    @Override
    public void onFailure(HttpException parError, String parMsg) {
        parError.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // This is a substring test, so any body that contains true counts as success.
        if (responseInfo != null && responseInfo.result.contains("true")) {
            PrefsUtil.setBoolean("HAS_UNCAUGHTEXCEPTION", false);
            PrefsUtil.setString("LAST_UNCAUGHTEXCEPTION", crashLog);
        }
    }
}
