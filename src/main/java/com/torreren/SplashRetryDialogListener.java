/*
 * Any button of the dialog it is set on moves on to the main screen through enterMain; which
 * button was pressed is ignored.
 */
package com.torreren;

import android.content.DialogInterface;

class SplashRetryDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashRetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.enterMain();
    }
}
