/*
 * Downloads the new install package on its own thread per start request. The file goes into WayDao
 * under the app's external files dir, named from the metro string plus the NEW_VERSION extra. Each
 * chunk written posts an onLoading DownloadEvent, and the run ends with one of onSuccess,
 * onCancelled or onFailure before it stops its own start id. Destroying the service sets a flag
 * that the copy loop checks in order to cancel.
 */
package com.torreren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torreren.R;
import com.torreren.entity.DownloadEvent;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到 SplashActivity.checkApkAndInstall 查找的位置，进度以 DownloadEvent 通知
 */
public class DownloadService extends Service {

	/**
	 * volatile because onDestroy sets it on the main thread while download threads read it.
	 */
	private volatile boolean cancelled;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String link = getString(R.string.download_link);
		final String path = new File(getExternalFilesDir(null), "WayDao").getAbsolutePath() + "/"
				+ getString(R.string.metro) + intent.getStringExtra("NEW_VERSION") + ".apk";
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(link, new File(path));
				// stopSelf(startId) stops only if no later start has arrived, so finishing this
				// run does not end a newer one.
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(String link, File file) {
		try {
			// Creates the WayDao folder if needed. Its result is ignored, and a failure shows up
			// when the file is opened.
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// It is -1 when the response has no length, so every event of such a run carries a
			// total of -1.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			long current = 0;
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					// Checked after each read, so a cancel drops at most the chunk just read and
					// leaves a partial file that is deleted below.
					if (cancelled) {
						break;
					}
					out.write(buffer, 0, len);
					current += len;
					EventBus.getDefault().post(new DownloadEvent("onLoading", total, current, null));
				}
			} finally {
				out.close();
				in.close();
				connection.disconnect();
			}
			if (cancelled) {
				// Removes the partial file, so no truncated apk stays at the path.
				file.delete();
				EventBus.getDefault().post(new DownloadEvent("onCancelled", 0, 0, null));
			} else {
				EventBus.getDefault().post(new DownloadEvent("onSuccess", total, current, file.getAbsolutePath()));
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Also removes any partly written file; failure events carry no sizes.
			file.delete();
			EventBus.getDefault().post(new DownloadEvent("onFailure", 0, 0, null));
		}
	}

	@Override
	public void onDestroy() {
		cancelled = true;
		super.onDestroy();
	}
}
