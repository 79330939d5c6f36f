/*
 * Drives the welcome pages, the splash checks and the update download against StandInServer, whose
 * switches setDown and setLatestVersion decide what the splash is told and whose stored logs count
 * reads. The splash works off the main thread and posts back, so tests wait through idleUntil and
 * nextStarted, which run the main looper and sleep between checks. PrefsUtil preferences carry
 * state between starts, passedOn collects what the app's crash handler hands on, and the
 * per-instance imei keeps each test's server log lines apart.
 */
package com.torreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.torreren.application.MetroApp;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.service.DownloadService;
import com.torreren.util2.PrefsUtil;
import com.torreren.view.DownloadProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import standin.StandInServer;

/** Welcome pages, the splash checks (version, crash log, device info) and the update download. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private static final List<Throwable> passedOn = new ArrayList<Throwable>();
	private Application app;
	/**
	 * "86" plus nanoTime modulo 10^13 gives at most 15 digits; a new value per test instance lets
	 * count match only lines this test caused, as the server's stores outlive a test.
	 */
	private final String imei = "86" + (System.nanoTime() % 10000000000000L);

	/** Stands for the platform's handler, which ends the process; in place before the app installs its own. */
	@BeforeClass
	public static void recordCrashesPassedOn() {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable throwable) {
				passedOn.add(throwable);
			}
		});
	}

	@Before
	public void setUp() throws Exception {
		// StandIn.start brings the server back up with latest version 1.0.0 before every test,
		// undoing what an earlier test switched.
		StandIn.start();
		app = RuntimeEnvironment.getApplication();
		// The splash reads the device id and location, which need these permissions.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Test
	public void welcomePagesLeadToSplashOnce() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.awel_fragment_viewpager);
		View start = welcome.findViewById(R.id.btn_start);
		// Four pages, and the start button only shows on the last one.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.GONE, start.getVisibility());
		pager.setCurrentItem(3);
		idle();
		assertEquals(View.VISIBLE, start.getVisibility());
		for (int i = 0; i < 4; i++) {
			// The page fragments are read from the activity's fragments field; each page's first
			// child must carry a decoded bitmap background.
			View page = ((ViewGroup) welcome.fragments.get(i).getView()).getChildAt(0);
			assertTrue(((BitmapDrawable) page.getBackground()).getBitmap() != null);
		}
		pager.setCurrentItem(2);
		idle();
		assertEquals(View.GONE, start.getVisibility());
		pager.setCurrentItem(3);
		idle();
		start.performClick();
		assertEquals(SplashActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// The default passed is true, so this only passes if the click stored false.
		assertFalse(PrefsUtil.getBoolean("isNeedWelcome", true));

		// A second launch sees the stored flag, sets no adapter, finishes and forwards to the
		// splash directly.
		WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertTrue(later.isFinishing());
		assertNull(((ViewPager) later.findViewById(R.id.awel_fragment_viewpager)).getAdapter());
		assertEquals(SplashActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashSameVersionRecopiesDataAndOpensMainWithLines() throws Exception {
		// The database file is filled with junk and the stored data version set to 0.9.0; after
		// the splash, version 1.0.0 and a length equal to the asset show the database was copied
		// over from assets.
		File db = new File(app.getFilesDir(), "metro.sqlite");
		FileOutputStream old = new FileOutputStream(db);
		old.write("old data".getBytes());
		old.close();
		PrefsUtil.setString("versionData", "0.9.0");
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		Intent main = nextStarted(controller.get());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
		assertEquals("1.0.0", PrefsUtil.getString("versionData", ""));
		AssetFileDescriptor asset = app.getAssets().openFd("metro.sqlite");
		assertEquals(asset.getLength(), db.length());
		asset.close();
		@SuppressWarnings("unchecked")
		List<LinesArr> lines = (List<LinesArr>) main.getSerializableExtra("linesArr");
		// The lines reach MainActivity as a serializable extra, and every node must belong to the
		// line it is listed under.
		assertTrue(lines.size() >= 3);
		for (LinesArr line : lines) {
			assertFalse(line.getNodesArr().isEmpty());
			for (NodesArr node : line.getNodesArr()) {
				assertEquals(line.getLineId(), node.getLineId());
			}
		}
		// once left, the splash must not react to another screen's download events
		controller.pause().stop().destroy();
		// After destroy the splash must be unregistered from the default EventBus.
		assertFalse(EventBus.getDefault().isRegistered(controller.get()));
	}

	@Test
	public void splashGoesToMainWhenRequestFailsOrNoNetwork() throws Exception {
		// With the server down the version request fails, and the splash still goes on to main.
		StandInServer.setDown(true);
		Activity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(failed).getComponent().getClassName());
		StandInServer.setDown(false);
		StandInServer.setLatestVersion("9.9.9");
		// A null active network means offline: no update dialog despite the newer 9.9.9, and the
		// pending crash log stays flagged and unsent.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		setImei();
		PrefsUtil.setBoolean("HAS_UNCAUGHTEXCEPTION", true);
		PrefsUtil.setString("CURR_UNCAUGHTEXCEPTION", "offline " + imei);
		Activity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(offline).getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(PrefsUtil.getBoolean("HAS_UNCAUGHTEXCEPTION", false));
		assertEquals(0, count("ErroLog", "offline " + imei));
	}

	@Test
	public void newerVersionShowsUpdateDialogAndDownloadsTheApk() throws Exception {
		StandInServer.setLatestVersion("1.1.0");
		// a package someone left under the expected name in shared storage is not installed
		File planted = new File(Environment.getExternalStorageDirectory(), "WayDao/" + app.getString(R.string.metro) + "1.1.0.apk");
		// FileOutputStream does not create missing directories, so the parent is made first.
		planted.getParentFile().mkdirs();
		new FileOutputStream(planted).close();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The dialog only appears once the version answer has come back and been posted to the
		// main thread.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.foundNewVersion), shadowOf(dialog).getTitle().toString());
		// Accepting shows the progress dialog and starts DownloadService with the new version.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Intent service = shadowOf(splash).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals("1.1.0", service.getStringExtra("NEW_VERSION"));

		// The service is run here with the intent the splash started; it downloads metro.apk into
		// the app's external files directory and then opens the installer from the splash.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Intent install = nextStarted(splash);
		File apk = new File(app.getExternalFilesDir(null), "WayDao/" + app.getString(R.string.metro) + "1.1.0.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals(new File("stubs/server/data/metro.apk").length(), apk.length());
		assertFalse(progress.isShowing());
		// Cancelling the installer sends the splash on to main.
		shadowOf(splash).receiveResult(install, Activity.RESULT_CANCELED, null);
		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

		// the file is there now: a second start installs it at once
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Besides the install intent, a startInstall toast is shown.
		assertEquals(Uri.fromFile(apk), nextStarted(again).getData());
		assertEquals(app.getString(R.string.startInstall), ShadowToast.getTextOfLatestToast());
		// Both files are removed so later tests announcing 1.1.0 get the dialog instead of an
		// immediate install.
		apk.delete();
		planted.delete();
	}

	@Test
	public void updateRetryGoesToMain() throws Exception {
		StandInServer.setLatestVersion("1.1.0");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The negative button goes straight to main without downloading.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void crashLogIsSentOnceAndCleared() throws Exception {
		setImei();
		String text = "boom " + imei;
		IllegalStateException crash = new IllegalStateException(text);
		// The default handler is the one the app installed over the recording handler, so calling
		// it runs the app's crash path.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertTrue(passedOn.contains(crash)); // stored, then handed on so the process ends
		assertTrue(PrefsUtil.getBoolean("HAS_UNCAUGHTEXCEPTION", false));
		String log = PrefsUtil.getString("CURR_UNCAUGHTEXCEPTION", "");
		// The stored log ends with a newline and the exception message.
		assertTrue(log.endsWith("\n" + text));

		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// The flag is cleared once sending is done; one server line and LAST_UNCAUGHTEXCEPTION
		// equal to the log confirm it.
		idleUntil(() -> !PrefsUtil.getBoolean("HAS_UNCAUGHTEXCEPTION", true));
		assertEquals(1, count("ErroLog", text));
		assertEquals(log, PrefsUtil.getString("LAST_UNCAUGHTEXCEPTION", ""));

		// the flag set again with the same text: not sent twice
		PrefsUtil.setBoolean("HAS_UNCAUGHTEXCEPTION", true);
		// The log matches LAST_UNCAUGHTEXCEPTION, so the server still has just one line.
		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(1, count("ErroLog", text));
	}

	@Test
	public void deviceInfoIsSentOncePerVersionWhenThereIsAnImei() throws Exception {
		// A fresh GPS fix at MetroApp's own coordinates is fed to the location manager for the
		// splash to read.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(MetroApp.latitude);
		fix.setLongitude(MetroApp.longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		// With no device id nothing is sent, so "version" stays unset or at its default.
		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals("v0.0.0", PrefsUtil.getString("version", "v0.0.0"));

		setImei();
		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// After sending, the splash records version 1.0.0, and the server holds one line for this
		// imei.
		idleUntil(() -> "1.0.0".equals(PrefsUtil.getString("version", "")));
		assertEquals(1, count("down", imei));

		nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// The sleep and idle give a third start time to send; it must not, since this version is
		// already recorded.
		Thread.sleep(300);
		idle();
		assertEquals(1, count("down", imei));
	}

	private void setImei() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	/**
	 * Counts the lines in the server store of that name which contain the text.
	 */
	private static int count(String name, String text) throws IOException {
		int n = 0;
		for (String line : StandInServer.stored(name)) {
			n += line.contains(text) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The array holds the intent because the lambda cannot assign a local; each call takes an
	 * intent off the queue.
	 */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Up to 600 rounds 50 ms apart, about 30 s; the looper runs before each check so posted
	 * results are applied, and a timeout fails the test.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
