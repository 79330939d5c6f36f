/*
 * Reads and writes typed values in the private "config" preferences file through static helpers;
 * each getter returns its default when the key is missing.
 */
package com.torreren.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.torreren.application.MetroApp;

/** The app's one preferences file; writes commit at once (CrashHandler writes from a dying thread). */
public class PrefsUtil {

	/**
	 * Looked up on every call, so MetroApp.appContext must already be set before any helper runs.
	 */
	private static SharedPreferences prefs() {
		return MetroApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		// commit() writes to storage before returning, on the calling thread.
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void setString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void setInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
