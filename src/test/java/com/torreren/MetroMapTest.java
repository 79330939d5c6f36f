/*
 * Robolectric tests that boot MainActivity on the sample network through RouteFlow and drive the
 * map tab: drawing into a bitmap, zoom buttons and drag, tapping a station to open its popup,
 * choosing start and end, locating from simulated fixes, searching stations in SearchActivity, and
 * the station details screen. Touches are aimed by turning a station's map coordinates into screen
 * pixels with the MetroView's private scale and offsets, read by reflection. Each helper that
 * clicks or touches idles the main looper afterwards, so work the app posted has run before the
 * assertions.
 */
package com.torreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torreren.application.MetroApp;
import com.torreren.database.HistoryDao;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.view.MetroView;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The metro map tab: drawing, zoom, the station popup, start/end, locating, station search and details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetroMapTest {

	private Application app;
	private MainActivity main;
	/**
	 * Root view of the map tab, which is the first fragment in MainActivity.fragments; buttons and
	 * the start and end fields are looked up on it.
	 */
	private View tab;
	/**
	 * Its private state (scale, offsetX, offsetY, marks, selectedNode, startPoint) is read through
	 * field(), so these tests depend on those field names.
	 */
	private MetroView map;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		app = RuntimeEnvironment.getApplication();
		main = RouteFlow.boot();
		// Runs what the activity posted while it was being set up, so the fragment view exists and
		// is laid out before it is read.
		idle();
		tab = MainActivity.fragments.get(0).getView();
		map = (MetroView) tab.findViewById(R.id.metroView);
	}

	static void idle() {
		// Runs every task that is due on the main looper now; with Robolectric's paused looper,
		// posted work runs only when this is called.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getDeclaredField sees only fields declared on the runtime class itself, so an inherited
	 * field raises NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * Screen point = map point × scale + offset on each axis; e.g. x 100 at scale 2 with offsetX
	 * -50 lands at pixel 150.
	 */
	private float[] screen(NodesArr node) throws Exception {
		float scale = (Float) field(map, "scale");
		return new float[] { node.getX() * scale + (Float) field(map, "offsetX"),
				node.getY() * scale + (Float) field(map, "offsetY") };
	}

	/**
	 * Uses one timestamp for both down and event time and a meta state of 0.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * A down followed by an up at the same point counts as a tap rather than a drag. The idle lets
	 * the popup show, and the result is null if no popup was ever opened.
	 */
	private PopupWindow tapStation(long id) throws Exception {
		float[] p = screen(RouteFlow.node(id));
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(MotionEvent.ACTION_UP, p[0], p[1]);
		idle();
		return shadowOf(app).getLatestPopupWindow();
	}

	private void popupClick(PopupWindow popup, int id) {
		popup.getContentView().findViewById(id).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	@Test
	public void mapDrawsEveryLineAndStation() throws Exception {
		// The sample network yields 24 entries in the map's marks list.
		assertEquals(24, ((List<?>) field(map, "marks")).size());
		// The bitmap matches the view's laid-out size, and native graphics mode makes draw()
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(bitmap));
		for (LinesArr line : MetroApp.lines) {
			List<NodesArr> nodes = line.getNodesArr();
			float[] a = screen(nodes.get(0)), b = screen(nodes.get(1));
			// The midpoint between a line's first two stations must lie on the drawn segment. The
			// 40-per-channel tolerance on the next check absorbs antialiasing.
			int pixel = bitmap.getPixel(Math.round((a[0] + b[0]) / 2), Math.round((a[1] + b[1]) / 2));
			int color = Color.parseColor(line.getColor());
			assertTrue(line.getNameCn(), Math.abs(Color.red(pixel) - Color.red(color)) < 40
					&& Math.abs(Color.green(pixel) - Color.green(color)) < 40 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40);
			// The pixel at the first station's centre must be pure white, so the station marker is
			// drawn over the line colour.
			assertEquals(Color.WHITE, bitmap.getPixel(Math.round(a[0]), Math.round(a[1])));
		}
	}

	@Test
	public void zoomButtonsAndDragMoveTheMap() throws Exception {
		float scale = (Float) field(map, "scale");
		tab.findViewById(R.id.zoom_in_button).performClick();
		// One zoom-in multiplies the scale by 1.25.
		assertEquals(scale * 1.25f, (Float) field(map, "scale"), 1e-4);
		tab.findViewById(R.id.zoom_out_button).performClick();
		tab.findViewById(R.id.zoom_out_button).performClick();
		// Two zoom-outs after one zoom-in leave scale × 1.25 / 1.25 / 1.25 = scale / 1.25.
		assertEquals(scale / 1.25f, (Float) field(map, "scale"), 1e-4);
		float[] before = screen(RouteFlow.node(3));
		// The drag goes from (100,100) to (160,140) in two steps of (30,20), so the offsets, and
		// every station's screen point with them, must move by (60,40).
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 120);
		touch(MotionEvent.ACTION_MOVE, 160, 140);
		touch(MotionEvent.ACTION_UP, 160, 140);
		float[] after = screen(RouteFlow.node(3));
		assertEquals(before[0] + 60, after[0], 0.01);
		assertEquals(before[1] + 40, after[1], 0.01);
		// A drag that moved the finger must not be taken as a station tap, so no popup appears.
		assertNull(shadowOf(app).getLatestPopupWindow());
	}

	@Test
	public void tapOnStationOpensItsMenuAndCancelClearsSelection() throws Exception {
		// Zooms first; screen() reads the current scale, so the tap still lands on the station.
		tab.findViewById(R.id.zoom_in_button).performClick();
		PopupWindow popup = tapStation(3);
		assertTrue(popup.isShowing());
		assertEquals("人民广场", ((TextView) popup.getContentView().findViewById(R.id.popup_title)).getText().toString());
		assertSame(RouteFlow.node(3), field(map, "selectedNode"));
		popupClick(popup, R.id.popup_cancel);
		assertFalse(popup.isShowing());
		assertNull(field(map, "selectedNode"));
	}

	@Test
	public void setStartThenEndStartsTheRouteQuery() throws Exception {
		// Choosing a start fills the start label and the map's startPoint.
		popupClick(tapStation(1), R.id.popup_set_start);
		assertEquals("西关", text(R.id.start_text));
		assertSame(RouteFlow.node(1), field(map, "startPoint"));
		// Choosing the same station as the end clears the start everywhere: the label,
		// MetroApp.startNode and the map's startPoint. Only the end is kept, so no route is set up
		// yet and inited stays false.
		popupClick(tapStation(1), R.id.popup_set_end);
		assertEquals("", text(R.id.start_text));
		assertNull(MetroApp.startNode);
		assertNull(field(map, "startPoint"));
		assertEquals("西关", text(R.id.end_text));
		assertFalse(MetroApp.inited);

		// A different start while an end is set completes the pair. inited becomes true and the
		// pager switches to page 1.
		popupClick(tapStation(5), R.id.popup_set_start);
		assertEquals("东湖", text(R.id.start_text));
		assertSame(RouteFlow.node(5), field(map, "startPoint"));
		assertTrue(MetroApp.inited);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());

		// With a route already set up, picking another end only shows the alarm_set toast; the end
		// label keeps 西关.
		popupClick(tapStation(9), R.id.popup_set_end);
		assertEquals(app.getString(R.string.alarm_set), ShadowToast.getTextOfLatestToast());
		assertEquals("西关", text(R.id.end_text));
	}

	private void allowLocation() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * The fix carries the current time, so it counts as a fresh reading.
	 */
	private Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void locateSelectsNearestStationAndCentresIt() throws Exception {
		allowLocation();
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Clicking locate shows a ProgressDialog while the fix is awaited.
		tab.findViewById(R.id.locate_button).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// 人民广场 lies at (23.15530868, 113.3181696); 文化公园 is 0.015 further east
		shadowOf(manager).simulateLocation(fix(23.1550, 113.3240));
		// The fix is about 0.0058° east of 人民广场 and about 0.0092° west of 文化公园 (0.0003° of
		// latitude off), so the nearest station is 人民广场. The idle lets the location callback run.
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("人民广场", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_title)).getText().toString());
		assertSame(RouteFlow.node(3), field(map, "selectedNode"));
		float[] p = screen(RouteFlow.node(3));
		// After selecting the station, the map recentres so its screen point equals the view's
		// centre.
		assertEquals(map.getWidth() / 2f, p[0], 0.01);
		assertEquals(map.getHeight() / 2f, p[1], 0.01);
	}

	@Test
	public void locateCancelStopsTheRequest() throws Exception {
		allowLocation();
		tab.findViewById(R.id.locate_button).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog's negative button cancels the wait. The fix simulated afterwards must not
		// open a popup, which shows the request was removed.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix(23.1550, 113.3240));
		idle();
		assertNull(shadowOf(app).getLatestPopupWindow());
	}

	@Test
	public void locateWithoutFixOrNetworkShowsToasts() throws Exception {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// With both GPS and network providers disabled, locate gives up. It shows can_not_locate
		// and leaves the dialog hidden.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		tab.findViewById(R.id.locate_button).performClick();
		idle();
		assertEquals(app.getString(R.string.can_not_locate), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Clears the recorded dialogs, so the null check below proves no new dialog was opened.
		ShadowDialog.reset();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, locate stops at once: the google_net_error toast appears without
		// an idle and no dialog is shown.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tab.findViewById(R.id.locate_button).performClick();
		assertEquals(app.getString(R.string.google_net_error), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Polls up to 300 times, sleeping 100 ms between checks, and before each sleep waits for the
	 * app's task thread and runs the UI work it posted. The condition is checked once more at the
	 * end, so it fails with an assertion instead of hanging.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			RouteFlow.awaitTasks();
			Thread.sleep(100);
		}
		assertTrue(condition.call());
	}

	/**
	 * Each search field starts SearchActivity with needCallBack set to true. The activity is then
	 * built from that same intent, so its result goes back to the right field.
	 */
	private SearchActivity openSearch(int field) {
		tab.findViewById(field).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertTrue(request.getBooleanExtra("needCallBack", false));
		return Robolectric.buildActivity(SearchActivity.class, request).setup().get();
	}

	/**
	 * Assumes every adapter item is a NodesArr and collects their Chinese names in list order.
	 */
	private List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((NodesArr) adapter.getItem(i)).getNameCn());
		}
		return names;
	}

	/**
	 * The search must have finished itself. Its result code and data are delivered to main against
	 * the intent that main started for a result, then idle runs the handling.
	 */
	private void returnResult(SearchActivity search) {
		assertTrue(search.isFinishing());
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
				shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		idle();
	}

	@Test
	public void searchByChineseAndPinyinReturnsStationAndRecordsHistory() throws Exception {
		SearchActivity search = openSearch(R.id.end_text);
		EditText input = (EditText) search.findViewById(R.id.search_input);
		ListView results = (ListView) search.findViewById(R.id.result_list);
		input.setText("广场");
		// A Chinese substring matches by name: "广场" gives both squares in this order.
		assertEquals(Arrays.asList("人民广场", "江南广场"), names(results.getAdapter()));
		input.setText("renmin");
		// Pinyin also matches, and "renmin" narrows the results to one station.
		assertEquals(Arrays.asList("人民广场"), names(results.getAdapter()));
		// Picking a result records it in the search history before the activity returns.
		results.performItemClick(null, 0, 0);
		List<NodesArr> stored = new HistoryDao(app).getSearchNodes();
		assertEquals(1, stored.size());
		assertEquals(3, stored.get(0).getNodeId());
		returnResult(search);
		assertEquals("人民广场", text(R.id.end_text));
		assertEquals(3, MetroApp.endNode.getNodeId());
	}

	@Test
	public void emptySearchShowsHistoryWhichReturnsTheSameWay() throws Exception {
		// The first round picks 东湖 by pinyin, so it is stored in the history.
		SearchActivity search = openSearch(R.id.start_text);
		((EditText) search.findViewById(R.id.search_input)).setText("donghuzhan");
		((ListView) search.findViewById(R.id.result_list)).performItemClick(null, 0, 0);
		returnResult(search);
		assertEquals("东湖", text(R.id.start_text));

		// Holds the task thread so the history read cannot finish before the grid is taken from
		// the new activity.
		CountDownLatch held = RouteFlow.holdTasks();
		search = openSearch(R.id.start_text);
		final GridView history = (GridView) search.findViewById(R.id.hot_station_grid);
		RouteFlow.releaseTasks(held, history); // the stored stations are read on the task thread, put in the grid on the main one
		assertEquals(Arrays.asList("东湖"), names(history.getAdapter()));
		assertEquals(1, history.getCount());
		EditText input = (EditText) search.findViewById(R.id.search_input);
		input.setText("xi");
		// Typing hides the history grid.
		assertEquals(View.GONE, history.getVisibility());
		// The clear button empties the input, shows the history again and hides the results.
		search.findViewById(R.id.clear_input).performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.result_list).getVisibility());
		// Picking a station from the history returns it like a search result. Picking it again
		// leaves one stored entry, not two.
		history.performItemClick(null, 0, 0);
		returnResult(search);
		assertEquals(5, MetroApp.startNode.getNodeId());
		assertEquals(1, new HistoryDao(app).getSearchNodes().size());
	}

	@Test
	public void stationDetailsListLinesAndTimesAndSetStart() throws Exception {
		// The info button in the station popup starts StationInfoActivity, which is built from the
		// intent main recorded.
		popupClick(tapStation(3), R.id.popup_station_info);
		final StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("人民广场", ((TextView) info.findViewById(R.id.name)).getText().toString());
		final ViewGroup images = (ViewGroup) info.findViewById(R.id.images_layout);
		// The line badges are added after a background load, so the test waits until the container
		// has a child.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return images.getChildCount() > 0;
			}
		});
		ViewGroup badges = (ViewGroup) images.getChildAt(0);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < badges.getChildCount(); i++) {
			TextView badge = (TextView) badges.getChildAt(i);
			// Each badge is recorded as its text plus its background colour as ARGB hex, e.g. "1号线
			// ffe4002b".
			lines.add(badge.getText() + " " + Integer.toHexString(((ColorDrawable) badge.getBackground()).getColor()));
		}
		assertEquals(2, lines.size());
		assertTrue(lines.toString(), lines.containsAll(Arrays.asList("1号线 ffe4002b", "2号线 ff0072ce")));
		ListView times = (ListView) info.findViewById(R.id.almost_station);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < times.getAdapter().getCount(); i++) {
			// Passing no recycled view makes the adapter build each row afresh.
			View row = times.getAdapter().getView(i, null, times);
			rows.add(((TextView) row.findViewById(R.id.direction_text)).getText() + " "
					+ ((TextView) row.findViewById(R.id.schedule_text)).getText());
		}
		// Two lines through the station give four rows, one per direction, each with its first and
		// last train time.
		assertEquals(4, rows.size());
		assertTrue(rows.toString(), rows.contains("开往  天河门 : 06:04 - 23:04"));
		assertTrue(rows.toString(), rows.contains("开往  北站 : 06:08 - 23:08"));
		// Once loading is done the progress dialog is hidden.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Each of the three buttons opens its own screen, and each carries the same station (id 3)
		// as nodesArr.
		int[] buttons = { R.id.exit, R.id.facility, R.id.rimlife };
		Class<?>[] screens = { ExitInfoActivity.class, StationServiceActivity.class, RimLifeServiceActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			info.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(info).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(3, ((NodesArr) next.getSerializableExtra("nodesArr")).getNodeId());
		}

		// Set-as-start finishes the details screen and, after the idle, fills main's start label
		// and the map's startPoint.
		info.findViewById(R.id.setStart).performClick();
		idle();
		assertTrue(info.isFinishing());
		assertEquals("人民广场", text(R.id.start_text));
		assertEquals(3, ((NodesArr) field(map, "startPoint")).getNodeId());
	}
}
