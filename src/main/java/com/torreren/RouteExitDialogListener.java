/*
 * Dialog button handler that finishes the RouteActivity whichever button is pressed, because the
 * which argument is not read.
 */
package com.torreren;

import android.content.DialogInterface;

class RouteExitDialogListener implements DialogInterface.OnClickListener{

    final RouteActivity activity;

    RouteExitDialogListener(RouteActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
