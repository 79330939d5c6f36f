/*
 * Drives one full app start under Robolectric and records what it reaches, without asserting
 * anything. launch first prepares the environment: StandIn.start, the manifest's requested
 * permissions granted, media info for the raw alarm resource, and a simulated GPS fix. It then
 * starts the launcher activity and keeps idling the main looper, starting whatever activity the
 * current one launched next, until a MainActivity is current. Finally it prints the decor view
 * tree through the recursive print helper and draws that view into a PNG file. The start and idle
 * helpers are what move the app forward between checks.
 */
package com.torreren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torreren.application.MetroApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would: the stand-in server, the manifest's permissions granted, the
 * alarm sound known to the fake MediaPlayer and a position near the app's default; then it follows
 * the started activities (Welcome, Splash, Main), prints the view tree and writes
 * target/screenshot.png. Run with: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		StandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		// requestedPermissions is null when the manifest requests none, and then granting is
		// skipped.
		if (permissions != null) {
			shadowOf(app).grantPermissions(permissions);
		}
		// Without registered info the shadow player does not accept a data source. Registering the
		// alarm resource URI with a 3000 ms duration lets code that plays it get past preparation.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torreren/" + R.raw.alarm_1),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		// Offsets of 0.001 degrees on both axes put the fix close to MetroApp's coordinates but
		// not exactly on them.
		location.setLatitude(MetroApp.latitude + 0.001);
		location.setLongitude(MetroApp.longitude + 0.001);
		location.setAccuracy(10);
		// The fix is stamped with the current time.
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.torreren");
		Activity activity = start(intent);
		// This allows at most 300 rounds. With the 100 ms sleep that is about 30 s of waiting plus
		// idle time. If MainActivity is never reached, the loop simply ends and the capture shows
		// whatever activity is current.
		for (int wait = 0; wait < 300; wait++) {
			// The isFinishing check keeps the skip text from being clicked again once the welcome
			// screen has already moved on.
			if (activity instanceof WelcomeActivity && !activity.isFinishing()) {
				activity.findViewById(R.id.skip_text_tv).performClick();
			}
			idle();
			// The intent MainActivity starts itself (TopActivity, per MainScreenTest) is not
			// followed, so the loop settles on the main screen.
			Intent next = activity instanceof MainActivity ? null : shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				System.out.println("started " + next.getComponent().getClassName());
				activity = start(next);
			} else if (activity instanceof MainActivity) {
				break;
			} else {
				// When nothing new has started, the sleep gives background threads time before the
				// next idle.
				Thread.sleep(100);
			}
		}
		// Ten more idle-and-sleep rounds, about one second, let late posted work finish before the
		// capture.
		for (int i = 0; i < 10; i++) {
			idle();
			Thread.sleep(100);
		}
		View decor = activity.getWindow().getDecorView();
		print(decor, "");
		// The bitmap takes the decor's laid-out size. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The relative path resolves against the JVM's working directory.
		File png = new File("target/screenshot.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen of " + activity.getClass().getSimpleName() + " written to " + png.getAbsolutePath());
	}

	/**
	 * The class is looked up from the intent's component name, so the intent must be explicit.
	 * setup drives the activity through create, start, resume and visible.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Runs the tasks queued on the main looper, so posted UI work and callbacks take effect before
	 * the next check.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prints one line per view, depth-first in child order, indented by two more spaces per level.
	 */
	private static void print(View view, String indent) {
		String id = "";
		try {
			// getResourceEntryName throws a RuntimeException for ids that are not resource names,
			// such as generated ids. In that case the raw number is printed instead.
			id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			id = " #" + view.getId();
		}
		// Subclasses of TextView, such as buttons and edit fields, also get their text printed.
		String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text
				+ (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
