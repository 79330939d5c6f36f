/*
 * Reads and writes the system brightness and its auto or manual mode through Settings.System, and
 * sets one window's own brightness. Reads fall back to manual mode and full brightness of 255 when
 * the setting is missing. Writes to Settings.System need the app to hold the write-settings
 * permission.
 */
package com.torreren.util2;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.torreren.application.MetroApp;

/** System screen brightness (0-255) and its mode, and the brightness of one window. */
public class BrightnessUtil {

	public static int getScreenBrightnessMode() {
		return Settings.System.getInt(MetroApp.appContext.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static void setScreenBrightnessMode(int mode) {
		Settings.System.putInt(MetroApp.appContext.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
	}

	public static int getScreenBrightness() {
		return Settings.System.getInt(MetroApp.appContext.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	public static void setScreenBrightness(int brightness) {
		Settings.System.putInt(MetroApp.appContext.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, brightness);
	}

	public static void setWindowBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Maps the 0-255 scale onto the window's 0-1 float, so 128 gives about 0.50; this affects
		// only that window.
		params.screenBrightness = brightness / 255f;
		activity.getWindow().setAttributes(params);
	}
}
