package com.torreren.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torreren.MainActivity;
import com.torreren.R;
import com.torreren.StandIn;
import com.torreren.WebActivity;
import com.torreren.application.MetroApp;
import com.torreren.entity.ShopEntity.Deals;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The deals tab (地铁圈) in MainActivity against the stand-in deals API, from a fed position. */
@RunWith(RobolectricTestRunner.class)
public class MetroCircleFragmentTest {
	private MainActivity activity;
	private ListView list;

	/**
	 * Runs before every test, so each test starts from the Guangzhou city and the fed fix below,
	 * unless it changes them.
	 */
	@Before
	public void setUp() throws Exception {
		StandIn.start();
		MetroApp.city = "广州";
		// Granted before any location request: without it the client's requests throw
		// SecurityException and it answers only the (0, 0) no-fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// Fed before open() so it is already the last known fix when the location client starts
		// and posts its first answer.
		feed(23.1363, 113.3292);
	}

	@Test
	public void listsFoodDealsOfTheCityNearTheFedPosition() throws Exception {
		open();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 5);
		assertEquals(View.GONE, view(R.id.pb_load_progress).getVisibility());
		assertEquals("综合排序", text(R.id.tv_sort_label));
		// 1005: 2500/3800 cents, score 4.0, its shop 92 m from the fed position; the film and KTV deals are no food.
		assertEquals("[1005, 1003, 1001, 1002, 1004]", ids());
		View row = row(0);
		assertEquals("【天河】港式茶餐厅 下午茶", ((TextView) row.findViewById(R.id.deal_title)).getText().toString());
		assertEquals("美食 · 菠萝油配丝袜奶茶", ((TextView) row.findViewById(R.id.description)).getText().toString());
		assertEquals("25 ", ((TextView) row.findViewById(R.id.current_price)).getText().toString());
		TextView market = (TextView) row.findViewById(R.id.market_price);
		assertEquals("38", market.getText().toString());
		assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("4.0", ((TextView) row.findViewById(R.id.score_text)).getText().toString());
		assertEquals(4.0f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0.01f);
		assertEquals("92 米", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		final ImageView image = (ImageView) row.findViewById(R.id.icon);
		// The picture is loaded off the main thread, so only polling sees it arrive.
		waitFor(() -> image.getDrawable() != null);
	}

	@Test
	public void cityNameMatchesEitherWayRound() throws Exception {
		// A city with the 市 suffix still has to find that city's deals.
		MetroApp.city = "深圳市";
		open();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 2);
		assertEquals("[1015, 1016]", ids());
	}

	@Test
	public void eachSortOrderRelabelsAndResortsTheList() throws Exception {
		open();
		waitFor(() -> list.getCount() == 5);
		sort(R.id.tv_rating);
		assertEquals("评分最高", text(R.id.tv_sort_label));
		assertEquals("[1002, 1004, 1001, 1003, 1005]", ids());
		// 1001 and 1002 cost the same: lowest price keeps their order, comprehensive puts the nearer first.
		sort(R.id.tv_price);
		assertEquals("价格最低", text(R.id.tv_sort_label));
		assertEquals("[1005, 1003, 1002, 1001, 1004]", ids());
		sort(R.id.tv_comprehensive);
		assertEquals("综合排序", text(R.id.tv_sort_label));
		assertEquals("[1005, 1003, 1001, 1002, 1004]", ids());
		sort(R.id.tv_distance);
		assertEquals("距离最近", text(R.id.tv_sort_label));
		assertEquals("[1005, 1001, 1002, 1003, 1004]", ids());
	}

	@Test
	public void pullToRefreshLocatesAgainAndPutsTheNextPageOnTop() throws Exception {
		open();
		waitFor(() -> list.getCount() == 5);
		// The new fix must be in place before the pull, since a refresh locates again.
		feed(23.136809, 113.32537);
		pull();
		final SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.srl_metro_circle);
		assertTrue(refresh.isRefreshing());
		waitFor(() -> list.getCount() == 10 && !refresh.isRefreshing());
		// The five deals of the next page come first, ahead of the five already shown.
		assertEquals("[1010, 1007, 1006, 1008, 1009, 1005, 1003, 1001, 1002, 1004]", ids());
		// The new fix stands on 1010's shop.
		assertEquals("0 米", ((TextView) row(0).findViewById(R.id.distance)).getText().toString());
	}

	@Test
	public void tappingADealOpensItsPageInWebActivity() throws Exception {
		open();
		waitFor(() -> list.getCount() == 5);
		// Row 1 is deal 1003 under the default order, hence the title and address below.
		list.performItemClick(row(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		// The default is true, so this passes only if the extra is explicitly false.
		assertFalse(intent.getBooleanExtra("isLocalData", true));
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("【天河】日式拉面 单人餐", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://m.example.com/deal/1003",
				shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void firstLoadFailureOffersRetryLaterFailureOnlyToasts() throws Exception {
		// Down before open() so the very first load fails.
		StandInServer.setDown(true);
		open();
		final View retry = view(R.id.tv_retry);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, view(R.id.pb_load_progress).getVisibility());
		StandInServer.setDown(false);
		retry.performClick();
		// Checked before any idle: the retry click shows progress at once.
		assertEquals(View.VISIBLE, view(R.id.pb_load_progress).getVisibility());
		assertEquals(View.GONE, retry.getVisibility());
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 5);
		assertEquals(View.GONE, view(R.id.pb_load_progress).getVisibility());

		// Once deals are shown, a failure only toasts; the list keeps its 5 rows and no retry
		// appears.
		StandInServer.setDown(true);
		pull();
		final SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.srl_metro_circle);
		waitFor(() -> "获取数据失败，请检查网络 . . .".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refresh.isRefreshing());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(5, list.getCount());
	}

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("linesArr", new ArrayList<Object>());
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Takes away whatever MainActivity started during setup, so a later check sees only the
		// deal page.
		shadowOf(activity).getNextStartedActivity();
		MainActivity.layouts.get(2).performClick();
		idle();
		list = (ListView) view(R.id.metro_circle_listview);
	}

	/**
	 * Time is now, so this fix outranks older last-known fixes, which the client compares by time.
	 */
	private void feed(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(10);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
	}

	private void sort(int option) {
		view(R.id.iv_metro_circle_sort).performClick();
		idle();
		// The sort menu is a popup, not in the activity's views, so it is reached through the
		// latest popup window.
		View menu = ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
				.getContentView();
		menu.findViewById(option).performClick();
		idle();
	}

	private void pull() {
		View refresh = view(R.id.srl_metro_circle);
		// Scrolled to the top first: the refresh layout starts a refresh only when its list cannot
		// scroll up.
		list.setSelection(0);
		idle();
		long t = SystemClock.uptimeMillis();
		// Down at y 10, then up at 400: a 390 px pull, well past the distance that starts a
		// refresh.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private String ids() {
		ArrayList<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < list.getCount(); i++) {
			ids.add(((Deals) list.getItemAtPosition(i)).getDeal_id());
		}
		return ids.toString();
	}

	private View row(int position) {
		list.setSelection(position);
		// Idled so the selected row is laid out; child indexes count from the first visible
		// position.
		idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull(row);
		return row;
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the main looper on every round: network answers arrive as posts from another thread,
	 * so they need both time and an idle. Fails after 30 s.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
