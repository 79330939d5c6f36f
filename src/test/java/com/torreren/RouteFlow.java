package com.torreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.application.MetroApp;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.util.FileUtils;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.util2.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Boots Main on the sample network (as Splash hands it over) and drives the map's route query. */
final class RouteFlow {
	private RouteFlow() {
	}

	/** Fresh statics (they outlive a test in one sandbox), then Main with the sample lines. */
	static MainActivity boot() throws Exception {
		// mainIntent resets the statics, so it must run before Main is built.
		return Robolectric.buildActivity(MainActivity.class, mainIntent()).setup().get();
	}

	/** Resets the statics and the event bus; Main's intent with the sample lines. */
	static Intent mainIntent() throws Exception {
		// Clearing EventBus's private default instance makes the next getDefault create a new bus.
		// Subscribers left by an earlier test's activities then get no events.
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		// These statics outlive a test in the same sandbox, so they are reset here.
		MetroApp.startNode = MetroApp.endNode = null;
		MetroApp.inited = MetroApp.locationStarted = false;
		Application app = RuntimeEnvironment.getApplication();
		PrefsUtil.setBoolean("NEED_NAVIGATION", false);
		List<LinesArr> lines = sampleLines();
		return new Intent(app, MainActivity.class).putExtra("linesArr", (Serializable) lines);
	}

	/** The database copied as Splash does, its nodes grouped by line as LinesLoadThread does. */
	static List<LinesArr> sampleLines() {
		Application app = RuntimeEnvironment.getApplication();
		// The database asset is copied first, because the DAO opens the copy under files.
		FileUtils.copyAssetToFiles(app, "metro.sqlite");
		MetroDataDao dao = new MetroDataDao(app);
		List<LinesArr> lines = dao.getLines();
		List<NodesArr> nodes = dao.getDrawNodes();
		// Each line keeps the getDrawNodes order of its nodes. A node whose line id matches no
		// line is dropped.
		for (LinesArr line : lines) {
			List<NodesArr> lineNodes = new ArrayList<NodesArr>();
			for (NodesArr node : nodes) {
				if (node.getLineId() == line.getLineId()) {
					lineNodes.add(node);
				}
			}
			line.setNodesArr(lineNodes);
		}
		return lines;
	}

	/**
	 * Searches MetroApp.lines, so Main must already be booted. Returns the first node with that
	 * id, or null.
	 */
	static NodesArr node(long id) {
		for (LinesArr line : MetroApp.lines) {
			for (NodesArr node : line.getNodesArr()) {
				if (node.getNodeId() == id) {
					return node;
				}
			}
		}
		return null;
	}

	/** Picks start and end through the map's search fields; returns the RouteActivity intent. */
	static Intent query(MainActivity main, long startId, long endId) throws Exception {
		View map = MainActivity.fragments.get(0).getView();
		pick(main, map.findViewById(R.id.start_text), startId);
		pick(main, map.findViewById(R.id.end_text), endId);
		return nextRoutes(main);
	}

	/**
	 * Skips SearchActivity and hands Main the result directly, as RESULT_OK with the station in
	 * "nodesArr".
	 */
	private static void pick(MainActivity main, View field, long id) {
		field.performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("nodesArr", node(id)));
		idle();
	}

	/** Waits for the background planning to start RouteActivity. */
	static Intent nextRoutes(final Activity activity) throws Exception {
		// A one-slot array lets the anonymous class store the intent it finds.
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(RouteActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** Chooses a route on RouteActivity and hands the result back to Main. */
	static void choose(MainActivity main, Intent routeIntent, int position) throws Exception {
		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, routeIntent).setup().get();
		ListView list = (ListView) route.findViewById(R.id.route_list);
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(main).receiveResult(routeIntent, shadowOf(route).getResultCode(), shadowOf(route).getResultIntent());
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean met = false;
		// met keeps the last result, so the final assert does not call the condition again.
		for (int i = 0; i < 300 && !(met = condition.call()); i++) {
			awaitTasks();
			Thread.sleep(100);
		}
		assertTrue(met);
	}

	/** Waits until the app's task thread has run what it was given so far, then runs the UI work those tasks posted. */
	static void awaitTasks() throws Exception {
		drainTasks();
		idle();
	}

	/**
	 * The empty task finishes only after everything queued before it, since the task thread runs
	 * tasks in order. A wait longer than 30 s throws TimeoutException.
	 */
	private static void drainTasks() throws Exception {
		TaskExecutorHolder.getInstance().submit(new Runnable() {
			public void run() {
			}
		}).get(30, TimeUnit.SECONDS);
	}

	/** Keeps the app's task thread from starting what it is given next until the latch is counted down. */
	static CountDownLatch holdTasks() {
		final CountDownLatch held = new CountDownLatch(1);
		TaskExecutorHolder.getInstance().execute(new Runnable() {
			public void run() {
				try {
					// The blocker gives up after 30 s even if the latch is never counted down.
					held.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return held;
	}

	/**
	 * Lets the held tasks load, and waits for them: until the main thread runs what they posted, the
	 * list must still show what its adapter holds (a list changed off the main thread does not).
	 */
	static void releaseTasks(CountDownLatch held, AdapterView<?> list) throws Exception {
		held.countDown();
		drainTasks();
		// Runs before idle(). Until the posted UI work runs, the list's count must still match its
		// adapter.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
