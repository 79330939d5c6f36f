/*
 * Drives the service tab screens under Robolectric, starting each activity or the fragment with
 * the intent it expects and reading its views back. Screens load data off the main thread, so
 * checks go through waitFor, which polls a condition and drains queued task work with
 * RouteFlow.awaitTasks between polls. Where the load must not finish during setup, a test holds
 * the task thread with RouteFlow.holdTasks, starts the screen, then releases the tasks onto a
 * view. setUp puts RouteFlow.sampleLines into the static MetroApp.lines, which both the screens
 * and the station helper read.
 */
package com.torreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.application.MetroApp;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.entity.ServiceEntity;
import com.torreren.fragments.ServiceFragment;
import com.torreren.util2.LineColors;
import com.torreren.view.FlowLayout;
import com.torreren.view.LoadingDialog;
import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The services tab: tiles, stations by line, exits, facilities, nearby life, facility search, news. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

	@Before
	public void setUp() {
		// MetroApp.lines is static and outlives a test, so it is reset before each one; lookups
		// such as station(3) and the four line groups checked later depend on this exact data.
		MetroApp.lines = RouteFlow.sampleLines();
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		// pulses that earlier tests' screens left running (they outlive a test in one sandbox) would stall the frames
		ValueAnimator.clearAllAnimations();
		// A bare FragmentActivity hosts the fragment, and setup runs it through create, start and
		// resume before the fragment is added.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ServiceFragment fragment = new ServiceFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Commits are asynchronous, so the transaction is run now; without it fragment.getView()
		// on the next lines would still be null.
		host.getSupportFragmentManager().executePendingTransactions();
		idle();
		GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_function_navigation);
		// Six tiles laid out in two columns, so three rows.
		assertEquals(6, grid.getChildCount());
		assertEquals(2, grid.getNumColumns());
		// Index i holds the simple class name tile i must start; null marks tile 1, which starts
		// nothing and only shows the service_introduce toast.
		String[] opens = { "MeCenterActivity", null, "SearchStationActivity", "SearchStationActivity",
				"SearchStationActivity", "InfoActivity" };
		for (int i = 0; i < 6; i++) {
			View tile = grid.getChildAt(i);
			tile.performClick();
			// least starts at the resting scale 1 and keeps the smallest scale seen over 50 steps
			// of 10 ms, i.e. 500 ms of looper time, which covers both the shrink and the grow
			// back.
			float least = 1f;
			for (int ms = 0; ms < 500; ms += 10) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				least = Math.min(least, tile.getScaleX());
			}
			assertEquals(0.8f, least, 0.001f); // it shrinks, then grows back
			assertEquals(1f, tile.getScaleX(), 0.001f);
			// getNextStartedActivity takes the intent off the queue, so each pass sees only what
			// its own click started.
			Intent next = shadowOf(host).getNextStartedActivity();
			if (opens[i] == null) {
				assertNull(next);
				assertEquals(host.getString(R.string.service_introduce), ShadowToast.getTextOfLatestToast());
			} else {
				assertEquals("com.torreren." + opens[i], next.getComponent().getClassName());
			}
			// Tiles 2 to 4 all open SearchStationActivity and differ only by extras: whichService
			// equals the tile index, and functionName comes from the array at i - 2, so i = 3
			// gives "出口信息".
			if (i >= 2 && i <= 4) {
				assertEquals(i, next.getIntExtra("whichService", 0));
				assertEquals(new String[] { "周边生活服务", "出口信息", "站厅服务" }[i - 2], next.getStringExtra("functionName"));
			}
		}
	}

	@Test
	public void stationsByLineOpenEachService() {
		// Indexed by which - 2: 2 opens nearby life, 3 exits, 4 station facilities.
		Class<?>[] screens = { RimLifeServiceActivity.class, ExitInfoActivity.class, StationServiceActivity.class };
		for (int which = 2; which <= 4; which++) {
			// functionName is the same for every which, so the title is that name followed by "查询"
			// no matter which service is chosen.
			Intent intent = new Intent().putExtra("whichService", which).putExtra("functionName", "出口信息");
			SearchStationActivity activity = start(SearchStationActivity.class, intent);
			assertEquals("出口信息查询", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
			ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.station_list);
			// The sample data has four lines; the second (group 1) has six stations.
			assertEquals(4, list.getExpandableListAdapter().getGroupCount());
			assertEquals(6, list.getExpandableListAdapter().getChildrenCount(1));
			// Child rows are only laid out after the group is expanded and the looper has run, and
			// getChildAt reads laid-out rows.
			list.expandGroup(1);
			idle();
			View group = list.getChildAt(1);
			assertEquals("2号线", ((TextView) group.findViewById(R.id.expand_name)).getText().toString());
			// The header background takes the line colour by group index, here 1.
			assertEquals(LineColors.getColor(1), ((ColorDrawable) group.getBackground()).getColor());
			// The packed (group 1, child 4) position becomes a flat row index that counts group
			// headers and expanded children; with only group 1 open that is header 0, header 1,
			// children from 2, so child 4 is row 6.
			int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 4));
			View child = list.getChildAt(flat);
			assertEquals("人民广场", text(child, R.id.expand_name));
			// The child click carries the selected NodesArr to the screen for this service; 人民广场
			// has node id 3.
			list.performItemClick(child, flat, list.getItemIdAtPosition(flat));
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[which - 2].getName(), next.getComponent().getClassName());
			assertEquals(3, ((NodesArr) next.getSerializableExtra("nodesArr")).getNodeId());
		}
		// Without extras the title falls back to "站点查询", and the right-hand button opens the
		// facility search.
		SearchStationActivity activity = start(SearchStationActivity.class, new Intent());
		assertEquals("站点查询", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		activity.findViewById(R.id.right_setting).performClick();
		assertEquals(ServiceSearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitsShowGuidesAndBusLineChips() throws Exception {
		// station(3) is 人民广场; a LoadingDialog is up while its exits load.
		final ExitInfoActivity activity = start(ExitInfoActivity.class, station(3));
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		final ListView list = (ListView) activity.findViewById(R.id.list_view);
		// The adapter is set only when the background load finishes, so this polls rather than
		// asserting at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertFalse(loading.isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_nexus_error).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so the row is checked without
		// relying on the list's own layout.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("A1", text(row, R.id.letter));
		assertEquals("人民广场东侧", text(row, R.id.name));
		assertTrue(text(row, R.id.guide).contains("人民广场美食街"));
		LinearLayout buses = (LinearLayout) row.findViewById(R.id.bus_container);
		assertEquals(2, buses.getChildCount());
		assertEquals("人民广场总站", text(buses.getChildAt(0), R.id.bus_name));
		// The chips FlowLayout is the first child of the first bus stop's bus_line_container; it
		// holds one chip per bus line, five here.
		FlowLayout chips = (FlowLayout) ((ViewGroup) buses.getChildAt(0).findViewById(R.id.bus_line_container)).getChildAt(0);
		assertEquals(5, chips.getChildCount());
		assertEquals("夜21路", ((TextView) chips.getChildAt(3)).getText().toString());
		// An exact width of 50 px is too narrow for five chips on one row, so a fifth chip placed
		// lower than the first shows FlowLayout wrapping to a new row.
		chips.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		chips.layout(0, 0, 50, chips.getMeasuredHeight());
		assertTrue(chips.getChildAt(4).getTop() > chips.getChildAt(0).getTop());
		// The third exit has no guide text, so its guide view is hidden instead of left empty.
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.guide).getVisibility());
	}

	@Test
	public void stationWithoutExitsShowsTheEmptyState() throws Exception {
		// Station 20 has no exits in the served data.
		final ExitInfoActivity activity = start(ExitInfoActivity.class, station(20));
		final View empty = activity.findViewById(R.id.layout_nexus_error);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE;
			}
		});
		// The adapter is still set when there are no exits, just with zero rows.
		assertEquals(0, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
	}

	@Test
	public void stationFacilitiesAndNearbyLife() throws Exception {
		StationServiceActivity facilities = start(StationServiceActivity.class, station(3));
		ListAdapter adapter = loaded((ListView) facilities.findViewById(R.id.service_list));
		assertEquals(4, adapter.getCount());
		View row = adapter.getView(0, null, (ListView) facilities.findViewById(R.id.service_list));
		assertEquals("卫生间", text(row, R.id.name));
		// Each facility row nests its own ListView listing that facility's locations.
		ListView inner = (ListView) row.findViewById(R.id.service_list);
		assertTrue(((String) inner.getAdapter().getItem(0)).contains("位置:"));
		// WRAP_CONTENT and MATCH_PARENT are negative constants, so a positive height means a
		// concrete pixel height was set for the nested list.
		assertTrue(inner.getLayoutParams().height > 0);
		final ImageView icon = (ImageView) row.findViewById(R.id.service_icon);
		// The icon is loaded asynchronously, so this waits for a drawable to arrive.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon.getDrawable() != null;
			}
		});
		// content_layout is this screen's empty state, hidden when facilities exist.
		assertEquals(View.GONE, facilities.findViewById(R.id.content_layout).getVisibility());

		RimLifeServiceActivity life = start(RimLifeServiceActivity.class, station(3));
		ListView lifeList = (ListView) life.findViewById(R.id.service_list);
		adapter = loaded(lifeList);
		assertEquals(3, adapter.getCount());
		assertEquals("银行ATM", text(adapter.getView(0, null, lifeList), R.id.name));
		assertEquals(View.GONE, life.findViewById(R.id.empty_layout).getVisibility());
	}

	@Test
	public void stationWithoutServicesShowsEmptyLayouts() throws Exception {
		// With no services both screens keep an adapter with zero rows and show their empty
		// layout.
		StationServiceActivity facilities = start(StationServiceActivity.class, station(20));
		assertEquals(0, loaded((ListView) facilities.findViewById(R.id.service_list)).getCount());
		assertEquals(View.VISIBLE, facilities.findViewById(R.id.content_layout).getVisibility());
		RimLifeServiceActivity life = start(RimLifeServiceActivity.class, station(20));
		assertEquals(0, loaded((ListView) life.findViewById(R.id.service_list)).getCount());
		assertEquals(View.VISIBLE, life.findViewById(R.id.empty_layout).getVisibility());
	}

	@Test
	public void facilitySearchByChineseAndPinyinThenStationsFilteredByName() throws Exception {
		// The latch holds the task thread so the service load cannot finish while the activity is
		// being set up.
		CountDownLatch held = RouteFlow.holdTasks();
		ServiceSearchActivity search = start(ServiceSearchActivity.class, new Intent());
		final GridView grid = (GridView) search.findViewById(R.id.service_grid);
		RouteFlow.releaseTasks(held, grid); // the services are loaded on the task thread, put in the grid on the main one
		// searchKeys is read straight off the activity; eight services back both the keys and the
		// grid.
		assertEquals(8, search.searchKeys.size());
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals(8, grid.getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals("卫生间", ((ServiceEntity) shadowOf(search).getNextStartedActivity().getSerializableExtra("entity")).getNameCn());
		EditText edit = (EditText) search.findViewById(R.id.search_edit_text);
		ListView results = (ListView) search.findViewById(R.id.result_list);
		// setText runs the text watcher at once; a Chinese fragment narrows the results to one and
		// hides the grid.
		edit.setText("卫生");
		assertEquals(1, results.getAdapter().getCount());
		assertEquals(View.GONE, grid.getVisibility());
		// Pinyin input matches too: "bianli" finds 便利店.
		edit.setText("bianli");
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("便利店", ((ServiceEntity) results.getAdapter().getItem(0)).getNameCn());
		// The result row must be laid out before getChildAt(0) can return it.
		idle();
		results.performItemClick(results.getChildAt(0), 0, 0);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(ServiceDesActivity.class.getName(), next.getComponent().getClassName());

		// The intent from the search result is replayed to open the list of stations that have
		// that facility.
		ServiceDesActivity stations = start(ServiceDesActivity.class, next);
		final ListView list = (ListView) stations.findViewById(R.id.service_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		});
		assertEquals(3, list.getAdapter().getCount());
		EditText filter = (EditText) stations.findViewById(R.id.search_edit_text);
		// The filter also takes pinyin: "renmin" leaves only 人民广场; the looper is run so the
		// filtered list reaches the adapter.
		filter.setText("renmin");
		idle();
		assertEquals(1, list.getAdapter().getCount());
		View inner = list.getAdapter().getView(0, null, list).findViewById(R.id.service_list);
		assertTrue(((String) ((ListView) inner).getAdapter().getItem(0)).startsWith("人民广场"));
		assertTrue(((String) ((ListView) inner).getAdapter().getItem(0)).contains("位置:"));
		// Clearing the search box brings back all three stations.
		stations.findViewById(R.id.clear_search_button).performClick();
		idle();
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void newsListOpensArticleAndRefreshEnds() throws Exception {
		// Holding tasks again keeps the news read from finishing before the list exists.
		CountDownLatch held = RouteFlow.holdTasks();
		InfoActivity info = start(InfoActivity.class, new Intent());
		final ListView list = (ListView) info.findViewById(R.id.info_list);
		RouteFlow.releaseTasks(held, list); // the news are read on the task thread, put in the list on the main one
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("乘车安全须知", text(list.getChildAt(0), R.id.title));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		// For local articles detailUrl carries the HTML body itself, not an address, which is why
		// it starts with the title heading.
		assertTrue(next.getStringExtra("detailUrl").startsWith("<h3>乘车安全须知</h3>"));

		WebActivity web = start(WebActivity.class, next);
		assertEquals("乘车安全须知", text(web.getWindow().getDecorView(), R.id.tv_title));
		WebView wv = (WebView) web.findViewById(R.id.wv);
		// That HTML goes through loadDataWithBaseURL unchanged.
		assertEquals(next.getStringExtra("detailUrl"), shadowOf(wv).getLastLoadDataWithBaseURL().data);
		// The right-hand title button closes the page.
		web.findViewById(R.id.tv_right_title).performClick();
		assertTrue(web.isFinishing());

		// The swipe is pressed at y 10, moved to 60 and 400, and released, events 10 ms apart; the
		// drag of about 390 px is meant to pass the pull distance that starts a refresh.
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) info.findViewById(R.id.list_refresh);
		long t = SystemClock.uptimeMillis();
		int[] ys = { 10, 60, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
		}
		assertTrue(refresh.isRefreshing());
		// The refresh ends with a "没有更多了 . . ." toast, after which the spinner must stop.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "没有更多了 . . .".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(refresh.isRefreshing());
	}

	@Test
	public void webPageLoadsUrlWithProgressAndStepsBack() {
		// With isLocalData false the page loads detailUrl as an address through loadUrl instead of
		// as HTML data.
		Intent intent = new Intent().putExtra("detailUrl", "http://203.0.113.1:81/news").putExtra("title", "资讯")
				.putExtra("isLocalData", false);
		WebActivity web = start(WebActivity.class, intent);
		WebView wv = (WebView) web.findViewById(R.id.wv);
		assertEquals("http://203.0.113.1:81/news", shadowOf(wv).getLastLoadedUrl());
		// The chrome client is called directly: at 50 the first spinner gives way to the progress
		// bar, at 100 the bar hides.
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 50);
		assertEquals(View.GONE, web.findViewById(R.id.pb_loading).getVisibility());
		assertEquals(View.VISIBLE, web.findViewById(R.id.progress_bar).getVisibility());
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
		assertEquals(View.GONE, web.findViewById(R.id.progress_bar).getVisibility());
		// When the WebView can go back, the back key steps back in its history and keeps the
		// activity open.
		shadowOf(wv).setCanGoBack(true);
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(wv).getGoBackInvocations());
		assertFalse(web.isFinishing());
	}

	/**
	 * Searches every line's nodes for the id and wraps the first match as the nodesArr extra; an
	 * unknown id fails the test with its number.
	 */
	private static Intent station(long id) {
		for (LinesArr line : MetroApp.lines) {
			for (NodesArr node : line.getNodesArr()) {
				if (node.getNodeId() == id) {
					return new Intent().putExtra("nodesArr", node);
				}
			}
		}
		throw new AssertionError("no station " + id);
	}

	/**
	 * setClass sets the target component; the built activity then gets this intent, extras
	 * included, from getIntent.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Returns the list's adapter once it is set, failing after waitFor's timeout.
	 */
	private static ListAdapter loaded(final ListView list) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		return list.getAdapter();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Up to 1500 rounds 20 ms apart, about 30 s; each round also waits on queued task work, and
	 * the final assertTrue calls the condition once more so a timeout fails the test.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1500 && !condition.call(); i++) {
			Thread.sleep(20);
			RouteFlow.awaitTasks();
		}
		assertTrue(condition.call());
	}
}
