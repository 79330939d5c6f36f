/*
 * Shows the about screen with the installed version name, a terms page read from assets, and an
 * in-app update flow. Tapping update sends a GET with 3-second timeouts, and the response goes to
 * AboutUsUpdateCallback. showUpdateDialog offers the new version, and its positive button goes to
 * AboutUsClickListener, which is built with that version. startDownload shows a progress dialog
 * and starts DownloadService. Download progress comes back as DownloadEvent posts on the main
 * thread through EventBus, which is registered in initData and unregistered in onDestroy. On
 * success the APK is sent to the installer, and its path is kept so onActivityResult can delete
 * the file.
 */
package com.torreren;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torreren.base.BaseActivity;
import com.torreren.util.FileUtils;
import com.torreren.entity.DownloadEvent;
import com.torreren.service.DownloadService;
import com.torreren.view.DownloadProgressDialog;
import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private TextView updateView;
	private TextView versionView;
	private TextView termsView;
	/**
	 * Path of the last APK handed to the installer; onActivityResult deletes this file, so
	 * installApk sets it before starting the install intent.
	 */
	private String apkPath = "";
	/**
	 * Created by the first startDownload and reused for every later download's progress and
	 * dismissal.
	 */
	private DownloadProgressDialog downloadDialog;
	/**
	 * Built only on the first showUpdateDialog call, so its listener keeps the version passed that
	 * first time; later calls just show it again.
	 */
	private AlertDialog updateDialog;

	/**
	 * Opens the system package installer on the file with request code 0, the code
	 * onActivityResult checks. A failure to start it is only printed.
	 */
	private void installApk(String fileName) {
		apkPath = fileName;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkUpdate() {
		// Both the connect and socket timeouts end up at 3000 ms, so an unreachable server fails
		// after about three seconds instead of blocking the update check.
		HttpUtils utils = new HttpUtils(3000);
		utils.configTimeout(3000);
		utils.configSoTimeout(3000);
		utils.send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:81/api/down", new AboutUsUpdateCallback(this));
	}

	private void openTerms() {
		// The asset's text, not a URL, is passed to WebActivity under the detailUrl key, together
		// with the localized title.
		String filePath = FileUtils.readAssetFile("way_dao_terms.txt");
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("detailUrl", filePath);
		intent.putExtra("title", getString(R.string.about_terms));
		startActivity(intent);
	}

	/**
	 * The dialog cannot be cancelled by back or by an outside tap, so it closes only through the
	 * positive button or the negative button, which has no listener.
	 */
	protected void showUpdateDialog(final String newVersion) {
		if (updateDialog == null) {
			DialogInterface.OnClickListener onClickListener = new AboutUsClickListener(this,newVersion);
			updateDialog = new AlertDialog.Builder(this).setTitle(R.string.new_version).setIcon(R.drawable.dialog_arrow_thin).setCancelable(false)
				.setPositiveButton(R.string.about_ok, onClickListener).setNegativeButton(R.string.about_no, null).create();
			updateDialog.setCanceledOnTouchOutside(false);
		}
		updateDialog.show();
	}

	/**
	 * The progress dialog is shown before the service starts, so it already exists for the first
	 * loading event; the version travels under the NEW_VERSION key.
	 */
	protected void startDownload(String newVersion) {
		if (downloadDialog == null) {
			downloadDialog = new DownloadProgressDialog(this);
		}
		downloadDialog.showProgress();
		Intent service = new Intent(this, DownloadService.class);
		service.putExtra("NEW_VERSION", newVersion);
		startService(service);
	}

	/**
	 * Reads versionName of this app's own package. If the lookup throws, it returns an empty
	 * string, and the label then shows empty parentheses.
	 */
	final String getVersionName() {
		String versionName = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void initView() {
		backView = (TextView) findViewById(R.id.titlebar_back);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		termsView = (TextView) findViewById(R.id.about_terms);
		versionView = (TextView) findViewById(R.id.about_version);
		updateView = (TextView) findViewById(R.id.about_update);
	}

	@Override
	protected void initData() {
		titleView.setText(R.string.menu_about);
		String versionName = getVersionName();
		versionView.setText("版本号 ( " + versionName + " )");
		// Without this registration, DownloadEvent posts never reach onEventMainThread; it pairs
		// with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		termsView.setOnClickListener(this);
		updateView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The APK is deleted only when the installer request (code 0) comes back with result code
		// 1.
		if (requestCode == 0 && resultCode == 1) {
			new File(apkPath).delete();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.about_terms:
			openTerms();
			break;
		case R.id.about_update:
			checkUpdate();
			break;
		}
	}

	/**
	 * Dispatches on the event's type string. Success closes the dialog and installs the file at
	 * the event's path. Loading forwards the total and current values to the progress bar. Failure
	 * only closes the dialog, and cancellation does nothing.
	 */
	public void onEventMainThread(DownloadEvent event) {
		if ("onSuccess".equals(event.getType())) {
			downloadDialog.dismissProgress();
			installApk(event.getFilePath());
		} else if ("onLoading".equals(event.getType())) {
			downloadDialog.updateProgress(event.getTotal(), event.getCurrent());
		} else if ("onFailure".equals(event.getType())) {
			downloadDialog.dismissProgress();
		} else if ("onCancelled".equals(event.getType())) {
		}
	}
}
