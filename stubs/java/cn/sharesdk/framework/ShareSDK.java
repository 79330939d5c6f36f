// Stands in for the ShareSDK social-share service (not rebuilt): sharing goes to the platform chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
		// Nothing to set up: OnekeyShare hands everything to the platform's share chooser.
	}
}
