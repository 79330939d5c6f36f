/*
 * Checks the main screen end to end under Robolectric with native graphics, so that drawing a view
 * yields real pixels. setUp calls StandIn.start and grants the manifest's requested permissions
 * before each test. Tests reach MainActivity by following started intents, either from the
 * launcher or from SplashActivity, through the private start helper, which also idles the main
 * looper. The tab test drives the bottom bar's children by index against the ViewPager, and the
 * back test inspects the default EventBus. The guide test works with TopActivity and the
 * NEED_NAVIGATION preference read through PrefsUtil; idle and nextStarted are shared from
 * StartupTest.
 */
package com.torreren;

import static com.torreren.StartupTest.idle;
import static com.torreren.StartupTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torreren.application.MetroApp;
import com.torreren.entity.Alarm;
import com.torreren.entity.LinesArr;
import com.torreren.util2.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The main screen reached from the launcher, its tabs, back to exit, and the guide over the map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	/**
	 * The current Robolectric application, fetched again before each test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		app = RuntimeEnvironment.getApplication();
		// Unlike the launcher, this has no null check, so it relies on the manifest requesting at
		// least one permission.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	@Test
	public void launcherLeadsThroughWelcomeToMainWithTabsAndMap() throws Exception {
		// The launch intent must resolve to WelcomeActivity, and clicking its skip text makes it
		// start the next screen.
		Activity welcome = start(app.getPackageManager().getLaunchIntentForPackage("com.torreren"));
		assertTrue(welcome instanceof WelcomeActivity);
		welcome.findViewById(R.id.skip_text_tv).performClick();
		Activity splash = start(nextStarted(welcome));
		MainActivity main = (MainActivity) start(nextStarted(splash));
		// MainActivity itself starts TopActivity, the guide screen shown over the map.
		assertEquals(TopActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
		// The tab test clicks bottom-bar children 0 and 2 by position, so the order of these four
		// children matters.
		assertEquals(4, bar.getChildCount());
		assertEquals("线路图", ((TextView) main.findViewById(R.id.tabs_lineinfo_title)).getText().toString());
		assertEquals("服务", ((TextView) main.findViewById(R.id.tabs_service_title)).getText().toString());

		View map = main.findViewById(R.id.metroView);
		// isShown holds only if every ancestor is visible, and a positive width shows that layout
		// has run.
		assertTrue(map.isShown() && map.getWidth() > 0);
		Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(bitmap));
		assertTrue(MetroApp.lines.size() >= 3);
		for (LinesArr line : MetroApp.lines) {
			// pixels compares exact ARGB values, and parseColor of a six-digit hex colour gives
			// full alpha. For example, "#FF0000" becomes 0xFFFF0000, and only pixels of exactly
			// that value count. Each line therefore needs more than 20 solidly drawn pixels;
			// blended edge pixels do not count.
			assertTrue(line.getNameCn(), pixels(bitmap, Color.parseColor(line.getColor())) > 20);
		}
	}

	@Test
	public void tabTapShowsItsPageAndMarksTheTab() throws Exception {
		MainActivity main = openMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		TextView mapTitle = (TextView) main.findViewById(R.id.tabs_lineinfo_title);
		TextView circleTitle = (TextView) main.findViewById(R.id.tabs_mvp_title);
		// The map title's colour while its tab is current is kept as the reference colour for a
		// selected tab.
		int selected = mapTitle.getCurrentTextColor();
		((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
		idle();
		assertEquals(2, pager.getCurrentItem());
		// A selected tab shows as disabled title and icon, and the tabs not selected stay enabled.
		assertFalse(circleTitle.isEnabled() || main.findViewById(R.id.tabs_mvp_icon).isEnabled());
		assertTrue(mapTitle.isEnabled() && main.findViewById(R.id.tabs_lineinfo_icon).isEnabled());
		// The selected colour moves to the clicked tab's title, and the map title loses it.
		assertEquals(selected, circleTitle.getCurrentTextColor());
		assertTrue(selected != mapTitle.getCurrentTextColor());

		// After a full right-to-left drag the page is still 2, so swiping does not change pages.
		drag(pager);
		assertEquals(2, pager.getCurrentItem());
		((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(0).performClick();
		idle();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(mapTitle.isEnabled());
	}

	@Test
	public void backTwiceExitsAndLeavesNothingOnTheEventBus() throws Exception {
		// Built straight from RouteFlow.mainIntent, without going through the welcome or splash
		// screens.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, RouteFlow.mainIntent()).setup();
		MainActivity main = controller.get();
		// setup has registered the activity on the default bus for String events.
		assertTrue(EventBus.getDefault().hasSubscriberForEvent(String.class));
		// The first back press only shows a toast. Its text depends on whether MetroApp.inited is
		// already set.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		assertEquals(app.getString(MetroApp.inited ? R.string.back_desktop : R.string.local_loading),
				ShadowToast.getTextOfLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		// Running the rest of the lifecycle must unregister the activity. The default bus is
		// process-wide, so a leftover subscriber would carry over into later tests.
		controller.pause().stop().destroy();
		assertFalse(EventBus.getDefault().hasSubscriberForEvent(String.class));
		assertFalse(EventBus.getDefault().hasSubscriberForEvent(Alarm.class));
	}

	@Test
	public void guideRunsFourStepsAndIsNotShownAgain() throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		// The guide's theme must be translucent so the map under it stays visible.
		assertTrue(top.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent }).getBoolean(0, false));
		View[] steps = { top.findViewById(R.id.btn_step_one), top.findViewById(R.id.btn_step_two),
				top.findViewById(R.id.btn_step_three), top.findViewById(R.id.btn_step_four) };
		TextView hint = (TextView) top.findViewById(R.id.tv_hint);
		int[] hints = { R.string.navigation_step1, R.string.navigation_step2, R.string.navigation_step3, R.string.navigation_step4 };
		// For each of the four steps, exactly that step's button is visible and clickable, the
		// hint matches, and the preference is still true. Step one advances by clicking its own
		// button, and later steps advance through btn_next.
		for (int step = 0; step < 4; step++) {
			for (int i = 0; i < 4; i++) {
				assertEquals(i == step, steps[i].getVisibility() == View.VISIBLE && steps[i].isClickable());
			}
			assertEquals(app.getString(hints[step]), hint.getText().toString());
			assertTrue(PrefsUtil.getBoolean("NEED_NAVIGATION", true));
			(step == 0 ? steps[0] : top.findViewById(R.id.btn_next)).performClick();
		}
		assertTrue(top.isFinishing());
		// Once the fourth step finishes, the preference is false, so a MainActivity opened
		// afterwards starts nothing.
		assertFalse(PrefsUtil.getBoolean("NEED_NAVIGATION", true));
		assertNull(shadowOf(openMain()).getNextStartedActivity());
	}

	private MainActivity openMain() throws Exception {
		// SplashActivity is built directly, and the intent it starts next is expected to be
		// MainActivity.
		return (MainActivity) start(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
	}

	/**
	 * Unlike the AppLauncher version, this idles after setup, so work posted during creation and
	 * resume has run before the test asserts.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Touch is dispatched at mid height: down 10 px from the right edge, ten moves of 25 px each
	 * 10 ms apart, then up at x = 10 at 120 ms. On a 480 px wide pager, the finger goes down at
	 * 470, moves to 220 and lifts at 10.
	 */
	private static void drag(View view) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() - 10 - i * 25, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
		idle();
	}

	/**
	 * Counts pixels whose value equals the given colour exactly, calling getPixel once per pixel.
	 */
	private static int pixels(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				n += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return n;
	}
}
