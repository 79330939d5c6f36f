/*
 * Shows a non-cancelable progress dialog whose negative button posts "cancelLocation" on the
 * default EventBus; hide() dismisses it only if it is showing.
 */
package com.torreren.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

/**
 * 定位等待对话框, 取消按钮发送"cancelLocation"
 */
public class ProgressDialogHelper implements DialogInterface.OnClickListener {

	private ProgressDialog dialog;

	public void show(Activity activity, String message, int cancelTextRes) {
		// Each show creates a new dialog and replaces the field, so hide reaches only the dialog
		// from the latest show.
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(cancelTextRes), this);
		dialog.show();
	}

	public void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventBus.getDefault().post("cancelLocation");
	}
}
