/*
 * Robolectric tests that drive a planned ride on the alarm tab end to end. setUp registers the
 * alarm sound, records each MediaPlayer shadow the app creates, boots MainActivity and plans the
 * 荔湾路 to 客村 route. moveTo feeds GPS positions at stored station coordinates and advances the main
 * looper. The tests check the transfer and arrival dialogs, sound, volume, vibration, brightness
 * and the lock-screen activity, the stop and menu paths that clear the route, and the collect
 * list's edit, replay and delete, asserting the state left in MetroApp and HistoryDao.
 */
package com.torreren;

import static com.torreren.RouteFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torreren.application.MetroApp;
import com.torreren.database.HistoryDao;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.Alarm;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.Collect;
import com.torreren.entity.StationLoction;
import com.torreren.service.AlarmService;
import com.torreren.util2.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The chosen route on the alarm tab: followed by AlarmService, woken, stopped, collected. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRideTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;
	private View alarmTab;
	/**
	 * In creation order: index 0 is the player the transfer alarm plays, index 1 the one for
	 * arrival.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * getCurrStation of each Alarm posted on the default EventBus after AlarmLog is registered, in
	 * posting order.
	 */
	private final List<Integer> alarms = new ArrayList<Integer>();
	/**
	 * moveTo adds 1000 ms before each position, so every simulated location is newer than the
	 * last.
	 */
	private long fixTime = System.currentTimeMillis();

	public class AlarmLog {
		/**
		 * EventBus 2 finds subscriber methods by the public name onEvent.
		 */
		public void onEvent(Alarm alarm) {
			alarms.add(alarm.getCurrStation());
		}
	}

	@Before
	public void setUp() throws Exception {
		// Granted so the app can listen for GPS locations.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION);
		// alarm_1 gets a 3000 ms duration and no preparation delay, so the shadow player can
		// prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torreren/" + R.raw.alarm_1),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		main = RouteFlow.boot();
		// Fragment index 1 is the alarm tab; its view is kept for visibility checks.
		alarmTab = MainActivity.fragments.get(1).getView();
		// 荔湾路 2 -> 客村 14, first route: 2 3* 8 9 10* 14
		ride(2, 14);
	}

	/** Plans the first route between the two stations and waits for the alarm tab to show it. */
	private void ride(long startId, long endId) throws Exception {
		RouteFlow.choose(main, RouteFlow.query(main, startId, endId), 0);
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return alarmTab.findViewById(R.id.station_list).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void rideFollowsPositionsWithDialogsAndSound() throws Exception {
		EventBus.getDefault().register(new AlarmLog());
		// The alarm volume 3 differs from the stream's 9, so the test can see the volume switched
		// while alarming and restored afterwards.
		PrefsUtil.setInt("ALARM_VOLUME", 3);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// Brightness 120 is the baseline; the lock screen drops it to 0 and must restore it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		moveTo(2);
		// The service is built from the start intent the app already issued, created, and given
		// one start command (flags 0, start id 1).
		ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		moveTo(2);
		// Station 3 is the first transfer on the route, so this position raises the transfer
		// dialog, sound and vibration.
		moveTo(3);
		AlertDialog transfer = dialogOf(main);
		assertEquals("\n     请换乘 2号线\n\n     开往 南站 方向\n", shadowOf(transfer).getMessage().toString());
		assertTrue(players.get(0).isReallyPlaying());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(shadowOf(vibrator).isVibrating());

		// Screen off starts AlarmActivity with the current index 1 (station 3), which lists all 6
		// stations, marks row 1 and sets brightness to 0.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		RouteFlow.idle();
		Intent lockIntent = shadowOf(app).getNextStartedActivity();
		assertEquals(1, lockIntent.getIntExtra("mCurrStationIndex", -1));
		AlarmActivity lock = Robolectric.buildActivity(AlarmActivity.class, lockIntent).setup().get();
		ListView lockList = (ListView) lock.findViewById(R.id.alarm_station);
		assertEquals(6, lockList.getAdapter().getCount());
		assertEquals(View.VISIBLE, lockList.getChildAt(1).findViewById(R.id.current_mark).getVisibility());
		assertEquals(0, brightness());

		// Reaching station 8 ends the transfer alarm: dialog gone, sound stopped, volume back to
		// 9, vibration off.
		moveTo(8);
		assertFalse(transfer.isShowing());
		assertFalse(players.get(0).isReallyPlaying());
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(shadowOf(vibrator).isVibrating());
		moveTo(8);
		moveTo(14);
		// Route indices for stations 2, 3, 8 and 14; repeated positions at one station add no
		// second entry.
		assertEquals(Arrays.asList(0, 1, 2, 5), alarms);
		AlertDialog arrival = dialogOf(main);
		assertEquals("\n您即将到达目的站: 客村\n", shadowOf(arrival).getMessage().toString());
		// The lock activity shows its own arrival dialog besides the one over main.
		assertEquals("到站提醒", shadowOf(dialogOf(lock)).getTitle().toString());
		assertTrue(players.get(1).isReallyPlaying());
		// Unlocking finishes the lock activity and restores the saved brightness.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		RouteFlow.idle();
		assertTrue(lock.isFinishing());
		assertEquals(120, brightness());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		RouteFlow.idle();
		ActivityController<AlarmActivity> unlock = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		AlarmActivity again = unlock.get();
		// The first confirm click leaves the activity open; only the second finishes it.
		again.findViewById(R.id.alarm_confirm).performClick();
		assertFalse(again.isFinishing());
		again.findViewById(R.id.alarm_confirm).performClick();
		assertTrue(again.isFinishing());
		assertEquals(120, brightness());
		unlock.pause().stop().destroy();
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled()); // the lock screen is back once it is gone

		// Dismissing the arrival dialog stops the sound and the service and clears the whole
		// route.
		arrival.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 我知道了
		RouteFlow.idle();
		assertFalse(players.get(1).isReallyPlaying());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertEquals(View.VISIBLE, alarmTab.findViewById(R.id.no_data_layout).getVisibility());
		assertNull(MetroApp.startNode);
		assertFalse(MetroApp.inited);
	}

	@Test
	public void stopDialogClearsRoute() throws Exception {
		// Confirming the stop question clears the route without collecting it.
		alarmTab.findViewById(R.id.stop_alarming).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.stop_alarm_ask), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RouteFlow.idle();
		assertEquals(View.GONE, alarmTab.findViewById(R.id.station_list).getVisibility());
		assertEquals("", text(MainActivity.fragments.get(0).getView(), R.id.start_text));
		assertNull(MetroApp.endNode);
		assertFalse(MetroApp.inited);
		assertTrue(new HistoryDao(app).getCollects().isEmpty());
	}

	@Test
	public void moreMenuClearsRoute() throws Exception {
		alarmTab.findViewById(R.id.route_button).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("清除路线", shadowOf(menu).getItems()[0].toString());
		// Cancel leaves the route in place; the map tab's menu item then clears it, and a later
		// menu press only shows the no_alarm toast.
		menu.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消
		RouteFlow.idle();
		assertTrue(MetroApp.inited);
		View map = MainActivity.fragments.get(0).getView();
		map.findViewById(R.id.more).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		RouteFlow.idle();
		assertEquals(View.VISIBLE, alarmTab.findViewById(R.id.no_data_layout).getVisibility());
		assertEquals("", text(map, R.id.start_text));
		assertNull(MetroApp.startNode);
		assertFalse(MetroApp.inited);
		map.findViewById(R.id.more).performClick();
		assertEquals(app.getString(R.string.no_alarm), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectEditReplayDelete() throws Exception {
		// Index 5 is the last station of the route, so this posts an arrival straight away, whose
		// positive button collects the route.
		EventBus.getDefault().post(new Alarm(5));
		CountDownLatch held = RouteFlow.holdTasks();
		dialogOf(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 收藏
		RouteFlow.idle();
		final ListView list = (ListView) alarmTab.findViewById(R.id.collect_list);
		RouteFlow.releaseTasks(held, list); // read on the task thread, put in the list on the main one
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});
		// Collecting also ends the current route.
		assertFalse(MetroApp.inited);
		assertEquals("荔湾路", text(list.getChildAt(0), R.id.start_name));
		assertEquals("客村", text(list.getChildAt(0), R.id.end_name));

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_edit).performClick();
		Intent editIntent = shadowOf(main).getNextStartedActivity();
		CollectEditActivity edit = Robolectric.buildActivity(CollectEditActivity.class, editIntent).setup().get();
		((EditText) edit.findViewById(R.id.collect_name)).setText("  上班 ");
		// Swap makes 客村 the start; the picker result then sets 西关 (id 1) as the end, and the
		// stored name is trimmed to "上班".
		edit.findViewById(R.id.collect_swap).performClick();
		edit.findViewById(R.id.collect_end).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("nodesArr", RouteFlow.node(1)));
		Collect stored = new HistoryDao(app).getCollects().get(0);
		assertEquals("上班 14 客村 1 西关", stored.getName() + " " + stored.getStartId() + " " + stored.getStartPlace()
				+ " " + stored.getEndId() + " " + stored.getEndPlace());
		// Going back refreshes the list with the new name.
		edit.onBackPressed();
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "上班".equals(text(list.getChildAt(0), R.id.tool_name));
			}
		});

		// A collect is replayed with orderType 4 and caseNum 0; RouteActivity finishes at once and
		// returns the 7-station route from 客村 to 西关.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent replay = RouteFlow.nextRoutes(main);
		assertEquals(4, replay.getIntExtra("orderType", -1));
		assertEquals(0, replay.getIntExtra("caseNum", -1));
		RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, replay).setup().get();
		assertTrue(routes.isFinishing());
		AlarmStationData chosen = (AlarmStationData) shadowOf(routes).getResultIntent().getSerializableExtra("alarmStationData");
		assertEquals("客村 西关 7", chosen.getNodesArrs().get(0).getNameCn() + " "
				+ chosen.getNodesArrs().get(6).getNameCn() + " " + chosen.getNodesArrs().size());

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		// Deleting the only collect empties the table and swaps the list for the empty layout.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_delete).performClick();
		final View empty = ((View) list.getParent()).findViewById(R.id.no_data_layout);
		RouteFlow.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE;
			}
		});
		assertTrue(new HistoryDao(app).getCollects().isEmpty());
	}

	@Test
	public void arrivalCollectsTheRouteRidden() throws Exception {
		EventBus.getDefault().post(new Alarm(5));
		dialogOf(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 收藏 荔湾路 -> 客村
		RouteFlow.idle();
		// A second ride, 西关 (1) to 东湖 (5), is collected on arrival at its last index, count - 1.
		ride(1, 5);
		EventBus.getDefault().post(new Alarm(((ListView) alarmTab.findViewById(R.id.station_list)).getCount() - 1));
		dialogOf(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RouteFlow.idle();
		assertNotNull(new HistoryDao(app).findCollect("西关", "东湖"));
		assertEquals(2, new HistoryDao(app).getCollects().size());
	}

	private void moveTo(long stationId) {
		// Stations without a match send no location, but the looper still advances 2 seconds so
		// pending tasks run.
		for (StationLoction station : new MetroDataDao(app).getStationLocations()) {
			if (station.getStationId() == stationId) {
				Location location = new Location(LocationManager.GPS_PROVIDER);
				location.setLatitude(station.getLat());
				location.setLongitude(station.getLon());
				location.setTime(fixTime += 1000);
				shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The last dialog shown over the given screen. */
	private static AlertDialog dialogOf(Activity owner) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context context = shown.get(i).getContext();
			while (context instanceof ContextWrapper && context != owner) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context == owner) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	private int brightness() {
		// Returns -1 when no brightness has been stored.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
	}
}
