/*
 * Runs the startup sequence: it may report a stored crash log, checks for an app update over HTTP,
 * and then loads line data before moving on. initData registers with EventBus, creates Gson and
 * the TelephonyManager, then calls checkVersion and checkCrashAndContinue. That call ends in
 * enterMain when offline, or in fetchDownloadInfo. Replies, dialog buttons and download progress
 * come back through callback and listener classes that hold this activity, and through
 * DownloadEvent posts. enterMain clears the route state and starts LinesLoadThread; openMain posts
 * the navigation task with the loaded lines.
 */
package com.torreren;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseActivity;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.DownloadEvent;
import com.torreren.entity.DownloadInfo;
import com.torreren.entity.ErrorLogInfo;
import com.torreren.entity.LinesArr;
import com.torreren.service.DownloadService;
import com.torreren.util.FileUtils;
import com.torreren.util2.AppUtil;
import com.torreren.util2.GeoNetUtil;
import com.torreren.util2.LocationHelper;
import com.torreren.util2.PrefsUtil;
import com.torreren.view.DownloadProgressDialog;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class SplashActivity extends BaseActivity {

	MetroDataDao dao;
	private LocationHelper locationHelper;
	/**
	 * Built on first use and reused for any later prompt.
	 */
	private AlertDialog updateDialog;

	private Gson gson;

	private TelephonyManager telephonyManager;
	private String apkPath;

	private DownloadProgressDialog downloadDialog;

	void openMain(final List<LinesArr> lines) {
		// Navigation is posted through AppUtil.runOnUiThread, so this method does no UI work on
		// the calling thread.
		AppUtil.runOnUiThread(new SplashNavigateTask(this, lines));
	}

	private void showUpdateDialog(final String newVersion) {
		if (updateDialog == null) {
			// The dialog cannot be dismissed by back or an outside touch, so the user must pick
			// update, which passes newVersion to SplashUpdateDialogListener, or retry.
			updateDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.foundNewVersion).setIcon(R.drawable.icon)
					.setCancelable(false)
					.setPositiveButton(R.string.update,
							new SplashUpdateDialogListener(this, newVersion))
					.setNegativeButton(R.string.retry,
							new SplashRetryDialogListener(this)).create();
			updateDialog.setCanceledOnTouchOutside(false);
		}
		updateDialog.show();
	}

	final void prepareDatabase() {
		// On first run the default "v0.0.0" differs from the installed versionName, so the stored
		// metro.sqlite is deleted and the new version recorded. Later runs of the same version
		// skip the delete, but the asset copy below runs every time.
		String version = PrefsUtil.getString("versionData", "v0.0.0");
		if (!version.equals(getVersionName())) {
			FileUtils.deleteFiles(new File(getFilesDir(), "metro.sqlite")
					.getAbsolutePath(), true);
			PrefsUtil.setString("versionData", getVersionName());
		}
		FileUtils.copyAssetToFiles(this, "metro.sqlite");
	}

	@SuppressLint("SimpleDateFormat")
	final void uploadDeviceInfo(String version) {
		HttpUtils httpUtils = new HttpUtils();
		String mode = Build.MODEL;
		String brand = Build.BRAND;
		String phone = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		// 无效的设备号不上报
		if (imei == null || "000000000000000".equals(imei)) {
			return;
		}
		if (phone == null) {
			phone = "";
		}
		if (mode == null) {
			mode = "";
		}
		if (brand == null) {
			brand = "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String dateTime = formatter.format(curDate);
		DownloadInfo downloadInfo = new DownloadInfo(version, brand, imei,
				mode, dateTime, phone);
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json;charset=utf-8");
		params.addHeader("Accept", "application/xml");
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(downloadInfo), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The request is handed to HttpUtils.send with SplashVersionCallback holding this
		// activity; the reply is handled there.
		httpUtils.send(HttpMethod.POST, "http://203.0.113.1:81/api/down", params,
				new SplashVersionCallback(this));
	}

	private void checkNetworkStatus() {
		// When offline, the update check is skipped and startup goes straight to loading lines.
		if (!GeoNetUtil.isNetworkConnected()) {
			enterMain();
		} else {
			fetchDownloadInfo();
		}
	}

	private void installApk(String path) {
		// Kept so onActivityResult can delete the package file when the installer returns result
		// 1.
		apkPath = path;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)),
					"application/vnd.android.package-archive");
			// Request code 0 is what onActivityResult matches. If the installer cannot be started,
			// startup continues without updating.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			enterMain();
		}
	}

	private void checkVersion() {
		// Location tracking starts only when the stored "version" differs, ignoring case, from the
		// installed versionName. With no stored value ("v0.0.0"), or when getVersionName returns
		// "", the check counts as a change.
		String version = PrefsUtil.getString("version", "v0.0.0");
		if (!version.equalsIgnoreCase(getVersionName())) {
			locationHelper = new SplashLocationListener(this);
			locationHelper.start(SplashActivity.this, "bd09ll");
		}
	}

	private void checkCrashAndContinue() {
		// A crash log is sent only if a crash was flagged and the network is up.
		// checkNetworkStatus runs right after, without waiting for the upload reply.
		if (PrefsUtil.getBoolean("HAS_UNCAUGHTEXCEPTION", false)
				&& GeoNetUtil.isNetworkConnected()) {
			uploadCrashLog();
		}
		checkNetworkStatus();
	}

	@SuppressLint("SimpleDateFormat")
	private void uploadCrashLog() {
		String log = PrefsUtil.getString("CURR_UNCAUGHTEXCEPTION", "");
		// 没有新的崩溃日志时不上报
		if (TextUtils.isEmpty(log)
				|| log.equals(PrefsUtil.getString("LAST_UNCAUGHTEXCEPTION", ""))) {
			// A log equal to the stored LAST_UNCAUGHTEXCEPTION text is also skipped;
			// CrashReportCallback is later given the log text.
			return;
		}
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json;charset=utf-8");
		params.addHeader("Accept", "application/xml");
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String dateTime = formatter.format(curDate);
		String phone = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		// The same device-ID rule as uploadDeviceInfo applies.
		if (imei == null || "000000000000000".equals(imei)) {
			return;
		}
		if (phone == null) {
			phone = "";
		}
		ErrorLogInfo info = new ErrorLogInfo(dateTime, phone, imei, log);
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(info), "utf-8"));
			httpUtils.send(HttpMethod.POST, "http://203.0.113.1:81/api/ErroLog", params,
					new CrashReportCallback(this, log));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	private void fetchDownloadInfo() {
		// Connect and socket timeouts are both 3000 ms; SplashUpdateCallback receives the result.
		HttpUtils httpUtils = new HttpUtils(3000);
		httpUtils.configTimeout(3000);
		httpUtils.configSoTimeout(3000);
		httpUtils.send(HttpMethod.GET, "http://203.0.113.1:81/api/down",
				new SplashUpdateCallback(this));
	}

	final String getVersionName() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// An empty result never equals a stored version string, so callers treat it as a
			// version change.
			return "";
		}
	}

	final void enterMain() {
		// Route endpoints and the inited flag are reset before the lines are reloaded.
		MetroApp.endNode = null;
		MetroApp.startNode = null;
		MetroApp.inited = false;
		dao = new MetroDataDao(this);
		new LinesLoadThread(this).start();
	}

	@Override
	protected void initView() {
	}

	protected void startDownload(String newVersion) {
		if (downloadDialog == null) {
			// The dialog is reused across downloads; its progress comes from "onLoading" events.
			downloadDialog = new DownloadProgressDialog(this);
		}
		downloadDialog.show();
		Intent intent = new Intent(this, DownloadService.class);
		// DownloadService receives the version under "NEW_VERSION"; its results come back as
		// DownloadEvent posts to onEventMainThread.
		intent.putExtra("NEW_VERSION", newVersion);
		startService(intent);
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		gson = new Gson();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		checkVersion();
		checkCrashAndContinue();
	}
	
	protected void checkApkAndInstall(String newVersion) {
		// The app's own folder, where no other app can leave a package to be installed.
		String dir = new File(getExternalFilesDir(null), "WayDao").getAbsolutePath() + "/";
		// The path is dir plus the app name string, the version and ".apk". An existing file skips
		// the download prompt and installs at once.
		String path = dir + getString(R.string.metro) + newVersion + ".apk";
		if (!new File(path).exists()) {
			showUpdateDialog(newVersion);
		} else {
			showToast(R.string.startInstall);
			installApk(path);
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 0 is Activity.RESULT_CANCELED. Both 0 and 1 continue startup, and 1 also
		// deletes the package saved in apkPath.
		if (requestCode == 0 && resultCode == 0) {
			enterMain();
		}
		if (requestCode == 0 && resultCode == 1) {
			enterMain();
			new File(apkPath).delete();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// locationHelper exists only if checkVersion started it.
		if (locationHelper != null) {
			locationHelper.stop();
		}
	}

	/**
	 * greenrobot EventBus calls onEventMainThread on the main thread, so dialogs can be touched
	 * directly. The event type string picks the action: success dismisses and installs from the
	 * event's file path, failure dismisses and enters main, and cancel enters main.
	 */
	public void onEventMainThread(DownloadEvent event) {
		if ("onSuccess".equals(event.getType())) {
			downloadDialog.dismiss();
			installApk(event.getFilePath());
		} else if ("onLoading".equals(event.getType())) {
			downloadDialog.updateProgress(event.getTotal(), event.getCurrent());
		} else if ("onFailure".equals(event.getType())) {
			downloadDialog.dismiss();
			enterMain();
		} else if ("onCancelled".equals(event.getType())) {
			enterMain();
		}
	}

}
