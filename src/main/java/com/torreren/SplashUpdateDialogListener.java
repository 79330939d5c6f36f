/*
 * Keeps the server version chosen when the update dialog was built. On any button click, it starts
 * downloading that version.
 */
package com.torreren;

import android.content.DialogInterface;

class SplashUpdateDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    private final String newVersion;

    SplashUpdateDialogListener(SplashActivity activity, String newVersion) {
        this.activity = activity;
        this.newVersion = newVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload(this.newVersion);
    }
}
