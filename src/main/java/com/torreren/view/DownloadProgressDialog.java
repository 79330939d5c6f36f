/*
 * A horizontal, non-cancelable progress dialog whose counters are shown in kilobytes.
 */
package com.torreren.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 新版本下载进度对话框
 */
public class DownloadProgressDialog extends ProgressDialog {

	public DownloadProgressDialog(Context context) {
		super(context);
		setMessage("正在下载新版本...");
		setProgressStyle(STYLE_HORIZONTAL);
		setProgressNumberFormat("%1d/%2d KB");
		setCancelable(false);
	}

	public void showProgress() {
		show();
	}

	public void dismissProgress() {
		dismiss();
	}

	/**
	 * Both values arrive in bytes and are cut to whole KB, so a total of 5,000,000 gives a max of
	 * 4882.
	 */
	public void updateProgress(long total, long current) {
		setMax((int) (total / 1024));
		setProgress((int) (current / 1024));
	}
}
