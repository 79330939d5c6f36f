package com.torreren.util2;

import android.view.View;

import com.torreren.application.MetroApp;

public class AppUtil {

	/** Runs at once on the main thread, else posts to it. */
	public static void runOnUiThread(Runnable runnable) {
		// On the main thread the runnable finishes before this returns; otherwise it runs later.
		if (Thread.currentThread() == MetroApp.mainThread) {
			runnable.run();
		} else {
			MetroApp.mainHandler.post(runnable);
		}
	}

	public static View inflateView(int resId) {
		return View.inflate(MetroApp.appContext, resId, null);
	}
}
