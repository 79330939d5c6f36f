/*
 * Progress dialog built with a message and cancel rules; dismissDialog and hideLoading both only
 * call dismiss, so they are interchangeable.
 */
package com.torreren.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(boolean cancelable, boolean cancelOnTouchOutside, String message, Context context) {
		super(context);
		setMessage(message);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
	}

	public void showLoading() {
		show();
	}

	public void dismissDialog() {
		dismiss();
	}

	public void hideLoading() {
		dismiss();
	}
}
