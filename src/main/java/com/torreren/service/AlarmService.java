/*
 * Arrival alert that follows the route it is started with. It asks for a location fix, picks the
 * nearest station on the route, posts an Alarm event when that station changes, and asks again two
 * seconds later. Station coordinates are loaded once at creation into a map keyed by station id.
 * Ringing and vibration start and stop on EventBus strings, and turning the screen off while a
 * route is set opens AlarmActivity with the route and current index. onDestroy ends the location
 * loop, the screen receiver and the bus registration.
 */
package com.torreren.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.torreren.AlarmActivity;
import com.torreren.R;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.Alarm;
import com.torreren.entity.NodesArr;
import com.torreren.entity.StationLoction;
import com.torreren.util2.GeoNetUtil;
import com.torreren.util2.LocationHelper;
import com.torreren.util2.PrefsUtil;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 到站提醒服务：跟随定位找出路线上最近的站点，响铃、振动，锁屏时显示提醒页
 */
public class AlarmService extends Service {

	/** LocationHelper gives one fix per start, so the next one is asked for after this pause. */
	private static final long LOCATE_INTERVAL = 2000;

	/**
	 * Route from the latest start intent; it is null until onStartCommand runs, which the screen
	 * receiver checks.
	 */
	private List<NodesArr> nodeList;
	/**
	 * Index into nodeList of the last station reported. -1 means none yet, so the first usable fix
	 * always posts.
	 */
	private int currIndex = -1;
	/**
	 * Maps station id to coordinates and is filled in onCreate; route nodes without an entry are
	 * skipped in the nearest-station search.
	 */
	private Map<Long, StationLoction> locations = new HashMap<Long, StationLoction>();
	private Handler handler;
	private AudioManager audioManager;
	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;
	/**
	 * Music stream volume saved before ringing. -1 means there is nothing to restore, so stopAlarm
	 * resets only a volume that startAlarm changed.
	 */
	private int originalVolume = -1;

	/**
	 * Each fix schedules the next request, which forms a loop that runs until the pending task is
	 * removed and the helper is stopped.
	 */
	private final LocationHelper locationHelper = new LocationHelper() {
		@Override
		protected void onLocationReceived(BDLocation location) {
			updateStation(location);
			handler.postDelayed(locateTask, LOCATE_INTERVAL);
		}
	};

	private final Runnable locateTask = new Runnable() {
		@Override
		public void run() {
			locationHelper.start(AlarmService.this, "bd09ll");
		}
	};

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Needs a route; currIndex is clamped to 0, so the activity gets a usable index even
			// before the first fix.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && nodeList != null) {
				Intent alarmIntent = new Intent(context, AlarmActivity.class);
				alarmIntent.putExtra("mNodeList", (Serializable) nodeList);
				alarmIntent.putExtra("mCurrStationIndex", Math.max(currIndex, 0));
				// Starting an activity from a service context needs NEW_TASK.
				alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(alarmIntent);
			} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
				EventBus.getDefault().post("ON_USER_PRESENT");
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		for (StationLoction location : new MetroDataDao(this).getStationLocations()) {
			locations.put(location.getStationId(), location);
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, filter);
		// This registration is what makes onEventMainThread receive the string commands.
		EventBus.getDefault().register(this);
	}

	/** 每次启动带来新路线，从头开始跟随 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Replaces any earlier route. The cast relies on the sender putting a List of NodesArr
		// under mNodeList.
		nodeList = (List<NodesArr>) intent.getSerializableExtra("mNodeList");
		// Reset so the new route reports its first station even if the index matches the old one.
		currIndex = -1;
		// Drops a pending delayed request before asking at once, so a restart does not queue a
		// second one.
		handler.removeCallbacks(locateTask);
		locateTask.run();
		// With START_NOT_STICKY the service is not recreated after being killed, so it never
		// restarts without a route.
		return START_NOT_STICKY;
	}

	/** 找出离定位点最近的路线站点，站点变化时通知 */
	private void updateStation(BDLocation location) {
		// A zero latitude or longitude is taken as no fix and ignored; the caller still schedules
		// the next request.
		if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
			return;
		}
		int index = -1;
		double min = Double.MAX_VALUE;
		// Linear scan: for a route A, B, C with fixes 900 m, 150 m and 400 m away, min ends at 150
		// and index at 1.
		for (int i = 0; i < nodeList.size(); i++) {
			StationLoction station = locations.get(nodeList.get(i).getNodeId());
			if (station != null) {
				double distance = GeoNetUtil.distance(location.getLongitude(), location.getLatitude(),
						station.getLon(), station.getLat());
				if (distance < min) {
					min = distance;
					index = i;
				}
			}
		}
		// Posting only on a change keeps subscribers from seeing the same station on every fix.
		if (index >= 0 && index != currIndex) {
			currIndex = index;
			EventBus.getDefault().post(new Alarm(index));
		}
	}

	/** 按设置的铃声和音量响铃并振动 */
	private void startAlarm() {
		// Stopping first means a repeated request neither leaves two players running nor saves the
		// raised volume as the original.
		stopAlarm();
		// The default alarm_1 selects the bundled raw resource; any other value is used as a file
		// path.
		String musicUrl = PrefsUtil.getString("MUSIC_URL", "alarm_1");
		if ("alarm_1".equals(musicUrl)) {
			mediaPlayer = MediaPlayer.create(this, R.raw.alarm_1);
		} else {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(musicUrl);
				mediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		if (mediaPlayer != null) {
			// Saved before the change so that stopAlarm can put it back.
			originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Volume comes from prefs and defaults to half the stream maximum; a maximum of 15
			// gives 7 by integer division.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, PrefsUtil.getInt("ALARM_VOLUME", maxVolume / 2), 0);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		// Waits 0 ms, vibrates 800 ms and pauses 600 ms; repeat index 0 loops this until cancel is
		// called.
		vibrator.vibrate(new long[] { 0, 800, 600 }, 0);
	}

	/** 停止响铃和振动，还原音量 */
	private void stopAlarm() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (originalVolume >= 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
			originalVolume = -1;
		}
		vibrator.cancel();
	}

	/**
	 * EventBus calls this on the main thread for every posted String, including this service's own
	 * ON_USER_PRESENT, which matches no branch.
	 */
	public void onEventMainThread(String msg) {
		if ("NEED_ALARMING".equals(msg) || "NEED_CHANG_ALARMING".equals(msg)) {
			startAlarm();
		} else if ("STOP_CHANG_ALARM".equals(msg)) {
			stopAlarm();
		} else if ("STOP_ALARM".equals(msg)) {
			// STOP_ALARM also ends the service, which runs onDestroy and its cleanup.
			stopAlarm();
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		// Undoes everything onCreate and the location loop set up; stopAlarm restores the volume
		// if the alarm is still ringing.
		EventBus.getDefault().unregister(this);
		unregisterReceiver(screenReceiver);
		handler.removeCallbacks(locateTask);
		locationHelper.stop();
		stopAlarm();
		super.onDestroy();
	}
}
