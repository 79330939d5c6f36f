/*
 * Tests route planning on the sample database. RouteFinder is queried directly and its routes
 * checked for connectivity, and the three comparators sort synthetic route data. The full flows go
 * from the map query through RouteActivity to the alarm tab, backing out without a route, and
 * replaying and deleting history. Activities are booted and queried through RouteFlow, which
 * resets static state first, so each test starts from a fresh MainActivity. Background loading is
 * awaited by polling with RouteFlow.waitFor, or by holding the task thread until the view to check
 * has been grabbed.
 */
package com.torreren;

import static com.torreren.RouteFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreren.application.MetroApp;
import com.torreren.database.HistoryDao;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.History;
import com.torreren.entity.LineStation;
import com.torreren.entity.NodesArr;
import com.torreren.util.FileUtils;
import com.torreren.util2.NodeCountRouteTimeComparator;
import com.torreren.util2.RouteCountTimeComparator;
import com.torreren.util2.RouteFinder;
import com.torreren.util2.TimeRouteCountComparator;
import com.torreren.view.MetroView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Route planning: RouteFinder, the sort orders, map -> RouteActivity -> alarm tab, back, history. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

	/**
	 * Taken per instance; JUnit creates a new instance for each test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void routeFinderFindsDirectOneAndTwoTransferRoutes() {
		// The database asset has to be copied into files before MetroDataDao can open it.
		FileUtils.copyAssetToFiles(app, "metro.sqlite");
		MetroDataDao dao = new MetroDataDao(app);
		// A route lists only the stations where a line is boarded, changed or left: 1→5 is direct,
		// and 1→8 changes at 3.
		assertEquals("[[1, 5]]", routes(dao, 1, 5).toString());
		assertEquals("[[1, 3, 8]]", routes(dao, 1, 8).toString());
		// 2→14 has two routes, each with two changes.
		assertEquals("[[2, 3, 10, 14], [2, 6, 16, 14]]", routes(dao, 2, 14).toString());
		// Maps each station 1..20 to the set of line numbers serving it, for the connectivity
		// check below.
		Map<Long, Set<Long>> lines = new HashMap<Long, Set<Long>>();
		for (long s = 1; s <= 20; s++) {
			lines.put(s, new HashSet<Long>());
			for (LineStation lineStation : dao.getStationLines(s)) {
				lines.get(s).add(lineStation.getLineNumber());
			}
		}
		for (long s : new long[] { 2, 3, 8, 13, 18, 20 }) { // a station of each line, tails and transfers
			for (long e = 1; e <= 20; e++) {
				if (s == e) {
					continue;
				}
				List<List<Long>> routes = routes(dao, s, e);
				// Every pair from these six starts must give at least one route. Each route must
				// repeat no station, since list size equals set size, and each consecutive pair
				// must share a line.
				assertFalse(s + "->" + e, routes.isEmpty());
				for (List<Long> route : routes) {
					assertEquals(route.toString(), route.size(), new HashSet<Long>(route).size());
					for (int i = 0; i + 1 < route.size(); i++) {
						assertFalse(route.toString(), Collections.disjoint(lines.get(route.get(i)), lines.get(route.get(i + 1))));
					}
				}
			}
		}
	}

	@Test
	public void comparatorsSortAscendingByTheirKeys() {
		// transfers (short route size), stations, seconds
		AlarmStationData a = data(3, 10, 900), b = data(2, 12, 1000), c = data(4, 6, 950), d = data(2, 5, 500);
		// By change count (short route size), then time: d(2,500), b(2,1000), a(3), c(4).
		assertEquals(Arrays.asList(d, b, a, c), sorted(new RouteCountTimeComparator(), a, b, c, d));
		// By station count: d 5, c 6, a 10, b 12.
		assertEquals(Arrays.asList(d, c, a, b), sorted(new NodeCountRouteTimeComparator(), a, b, c, d));
		// By seconds: d 500, a 900, c 950, b 1000.
		assertEquals(Arrays.asList(d, a, c, b), sorted(new TimeRouteCountComparator(), a, b, c, d));
	}

	@Test
	public void planFromMapChooseAndShowOnAlarmTab() throws Exception {
		MainActivity main = RouteFlow.boot();
		// Stations 2 and 14 give two two-change routes, as the finder test shows; query() waits
		// until RouteActivity is started.
		Intent routeIntent = RouteFlow.query(main, 2, 14);
		RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, routeIntent).setup().get();
		assertEquals("荔湾路   ——>   客村", text(routes.getWindow().getDecorView(), R.id.title_view));
		ListView list = (ListView) routes.findViewById(R.id.route_list);
		assertEquals(2, list.getChildCount());
		assertEquals("换乘方案 ： 1      ( 共 6 个站 )", text(list.getChildAt(0), R.id.title_station));
		ListView first = (ListView) list.getChildAt(0).findViewById(R.id.station_list);
		assertEquals("大约 15 分钟", text(first.getChildAt(0), R.id.total_time));
		assertEquals("需要 2 次换乘", text(first.getChildAt(0), R.id.transfer_count));
		assertEquals("人民广场( 第 1 次换乘 )", text(first.getChildAt(1), R.id.item_name));
		// After this sort the second card is case 1.
		routes.findViewById(2).performClick(); // 时间最短
		RouteFlow.idle();
		View scroll = (View) list.getParent();
		// Scrolls the second card into view, then taps 10 px above its bottom edge, which is its
		// last station row.
		scroll.scrollTo(0, list.getChildAt(1).getTop());
		tap(list, 100, list.getChildAt(1).getTop() + list.getChildAt(1).getHeight() - 10); // its last station row
		assertTrue(routes.isFinishing());
		Intent result = shadowOf(routes).getResultIntent();
		// The result carries the sort chosen (6) and the card index (1).
		assertEquals(6, result.getIntExtra("orderType", -1));
		assertEquals(1, result.getIntExtra("caseNum", -1));
		shadowOf(main).receiveResult(routeIntent, shadowOf(routes).getResultCode(), result);

		final View alarm = MainActivity.fragments.get(1).getView();
		final ListView stations = (ListView) alarm.findViewById(R.id.station_list);
		// The alarm tab fills in the background and shows the station list only when it is ready.
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return stations.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("全程票价 3 元", text(alarm, R.id.ticket_price));
		assertEquals("耗时约 27 分钟", text(alarm, R.id.alarm_time));
		// The full station sequence runs from 荔湾路 to 客村, with 4号线 boarded at the fifth stop (index
		// 4).
		assertEquals("荔湾路 人民广场 文化公园 东湖 天河门 珠江新城 海心沙 琶洲 赤岗 客村", names(stations.getAdapter()));
		assertEquals("换乘 4号线     开往 大学城 方向", text(stations.getChildAt(4), R.id.change_line));
		assertEquals("开始", text(stations.getChildAt(0), R.id.time));
		assertEquals(View.VISIBLE, stations.getChildAt(0).findViewById(R.id.center_line).getVisibility()); // pulsing
		assertEquals("3 分钟", text(stations.getChildAt(1), R.id.time));
		MetroView map = (MetroView) MainActivity.fragments.get(0).getView().findViewById(R.id.metroView);
		// The chosen route's ten stations reach the map and the started service alike, and one
		// history entry records the sort and case.
		assertEquals(10, map.getRouteNodeList().size());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(10, ((List<?>) service.getSerializableExtra("mNodeList")).size());
		List<History> histories = new HistoryDao(app).getHistories();
		assertEquals(1, histories.size());
		assertEquals("荔湾路客村", histories.get(0).getHistoryStartName() + histories.get(0).getHistoryEndName());
		assertEquals(6, histories.get(0).getOrderType());
		assertEquals(1, histories.get(0).getCaseNum());
	}

	@Test
	public void backFromRoutesLeavesWithoutRouteAndNoRouteToasts() throws Exception {
		MainActivity main = RouteFlow.boot();
		Intent routeIntent = RouteFlow.query(main, 1, 5);
		RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, routeIntent).setup().get();
		// Back asks for confirmation. Confirming finishes RouteActivity with no result data.
		routes.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("\n返回将不规划路线，你确定要这么做？\n", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RouteFlow.idle();
		assertTrue(routes.isFinishing());
		assertNull(shadowOf(routes).getResultIntent());
		// Main gets a null result, so the pending query is dropped: startNode is null, inited is
		// false and the end field is empty.
		shadowOf(main).receiveResult(routeIntent, shadowOf(routes).getResultCode(), null);
		RouteFlow.idle();
		assertNull(MetroApp.startNode);
		assertFalse(MetroApp.inited);
		assertEquals("", text(MainActivity.fragments.get(0).getView(), R.id.end_text));

		// An empty route list shows the not-found toast. Clicking a sort tab then leaves it
		// disabled.
		Intent none = new Intent(app, RouteActivity.class).putExtra("alarmStationDatas", new ArrayList<AlarmStationData>());
		RouteActivity noRoutes = Robolectric.buildActivity(RouteActivity.class, none).setup().get();
		assertEquals("没有找到路线 . . .", ShadowToast.getTextOfLatestToast());
		noRoutes.findViewById(2).performClick(); // a sort tab with nothing to sort
		assertFalse(noRoutes.findViewById(2).isEnabled());
	}

	@Test
	public void historyReplaysAndDeletes() throws Exception {
		HistoryDao dao = new HistoryDao(app);
		// Two entries are inserted before boot; the list shows 荔湾路 at index 1.
		dao.insertHistory(new History(2, 14, "荔湾路", "客村", 6, 1));
		dao.insertHistory(new History(1, 5, "西关", "东湖", 4, 0));
		// Holding the task thread keeps the history read from finishing before the list is
		// grabbed.
		CountDownLatch held = RouteFlow.holdTasks();
		MainActivity main = RouteFlow.boot();
		final View alarm = MainActivity.fragments.get(1).getView();
		final ListView list = (ListView) alarm.findViewById(R.id.history_list);
		RouteFlow.releaseTasks(held, list); // read on the task thread, put in the list on the main one
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 2;
			}
		});
		assertEquals("荔湾路", text(list.getChildAt(1), R.id.start_name));
		assertFalse(text(list.getChildAt(1), R.id.history_date).isEmpty());
		// Clicking the 荔湾路 entry replays the query with its stored sort (6) and case (1).
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent replay = RouteFlow.nextRoutes(main);
		assertEquals(6, replay.getIntExtra("orderType", -1));
		assertEquals(1, replay.getIntExtra("caseNum", -1));
		RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, replay).setup().get();
		// With a stored case, RouteActivity finishes at once and returns that route's ten
		// stations.
		assertTrue(routes.isFinishing());
		AlarmStationData chosen = (AlarmStationData) shadowOf(routes).getResultIntent().getSerializableExtra("alarmStationData");
		assertEquals(10, chosen.getNodesArrs().size());
		shadowOf(main).receiveResult(replay, 0, shadowOf(routes).getResultIntent());
		// The replayed entry moves to the top, and the list still has two rows.
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 2 && "荔湾路".equals(text(list.getChildAt(0), R.id.start_name));
			}
		});

		AdapterView.OnItemLongClickListener longClick = list.getOnItemLongClickListener();
		// A long click on row 1 asks for confirmation; confirming deletes that entry.
		longClick.onItemLongClick(list, list.getChildAt(1), 1, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});
		assertEquals(1, dao.getHistories().size());
		alarm.findViewById(2).performClick(); // 历史闹钟 tab
		RouteFlow.idle();
		// The clear button, once confirmed, deletes all history, and the list's empty layout
		// becomes visible.
		alarm.findViewById(R.id.btn_route_alarm_clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final View empty = ((View) list.getParent()).findViewById(R.id.no_data_layout);
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(dao.getHistories().isEmpty());
	}

	/**
	 * Up comes 10 ms after down so it reads as a tap. idleFor advances the looper clock one
	 * second, so clicks posted with a delay also run.
	 */
	private static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Turns each route the finder returns into the list of its node ids, keeping the finder's
	 * order.
	 */
	private static List<List<Long>> routes(MetroDataDao dao, long start, long end) {
		RouteFinder finder = new RouteFinder();
		finder.findRoutes(node(start), node(end), dao);
		List<List<Long>> ids = new ArrayList<List<Long>>();
		for (List<NodesArr> route : finder.getRoutes()) {
			List<Long> routeIds = new ArrayList<Long>();
			for (NodesArr node : route) {
				routeIds.add(node.getNodeId());
			}
			ids.add(routeIds);
		}
		return ids;
	}

	/**
	 * Only the id is set; the finder looks stations up in the database by id.
	 */
	private static NodesArr node(long id) {
		NodesArr node = new NodesArr();
		node.setNodeId(id);
		return node;
	}

	/**
	 * Only list sizes and total seconds count as sort keys, so the lists are filled with copies of
	 * one empty node.
	 */
	private static AlarmStationData data(int shortRoute, int stations, long seconds) {
		AlarmStationData data = new AlarmStationData();
		data.setShortRouteList(new ArrayList<NodesArr>(Collections.nCopies(shortRoute, new NodesArr())));
		data.setNodesArrs(new ArrayList<NodesArr>(Collections.nCopies(stations, new NodesArr())));
		data.setAllTime(seconds);
		return data;
	}

	private static List<AlarmStationData> sorted(Comparator<AlarmStationData> comparator, AlarmStationData... data) {
		List<AlarmStationData> list = new ArrayList<AlarmStationData>(Arrays.asList(data));
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * Joins the adapter items' Chinese names with single spaces.
	 */
	private static String names(android.widget.Adapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(i == 0 ? "" : " ").append(((NodesArr) adapter.getItem(i)).getNameCn());
		}
		return names.toString();
	}
}
