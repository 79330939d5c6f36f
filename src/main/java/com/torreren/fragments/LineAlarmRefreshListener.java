/*
 * A dialog button handler whose only action is to call clearRoute on the line alarm fragment. The
 * dialog and the pressed button are not inspected.
 */
package com.torreren.fragments;

import android.content.DialogInterface;

class LineAlarmRefreshListener implements DialogInterface.OnClickListener {
    final LineAlarmFragment fragment;

    LineAlarmRefreshListener(LineAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearRoute();
    }
}
