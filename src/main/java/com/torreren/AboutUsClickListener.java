package com.torreren;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the message given at construction to the activity's download.
 */
class AboutUsClickListener implements DialogInterface.OnClickListener{

    final AboutUsActivity activity;
    private final String message;

    AboutUsClickListener(AboutUsActivity activity, String message) {
        this.activity=activity;
        this.message=message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button is not checked, so any button bound to this listener starts the
        // download.
        activity.startDownload(message);
    }
}
