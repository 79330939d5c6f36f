package com.torreren;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the new version given at construction to the activity's download.
 */
class AboutUsClickListener implements DialogInterface.OnClickListener{

    final AboutUsActivity activity;
    private final String newVersion;

    AboutUsClickListener(AboutUsActivity activity, String newVersion) {
        this.activity=activity;
        this.newVersion=newVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button is not checked, so any button bound to this listener starts the
        // download.
        activity.startDownload(newVersion);
    }
}
