/*
 * Runs the trip alarm screen, which lists the route's stations and, on each Alarm event, marks the
 * current station and may pop an arrival or transfer dialog. While it is resumed, the screen is
 * forced to manual brightness at 0. The brightness mode and level captured in initData are written
 * back on state saving, on ON_USER_PRESENT, on the double-tap exit and in onDestroy. The back key
 * is swallowed, so leaving requires two confirm taps within 300 ms; that exit also disables the
 * keyguard, which onDestroy re-enables.
 */
package com.torreren;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.torreren.adapter.StationListAdapter;
import com.torreren.base.BaseActivity;
import com.torreren.entity.Alarm;
import com.torreren.entity.NodesArr;
import com.torreren.util2.BrightnessUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends BaseActivity {

	private ListView stationList;
	private Button confirmButton;
	/**
	 * Time of the last confirm tap in ms. It starts at 0, so the first tap only arms the
	 * double-tap check.
	 */
	private long lastClickTime;
	/**
	 * The same list object is given to the adapter; initData and onEventMainThread refill it in
	 * place.
	 */
	private List<NodesArr> stations = new ArrayList<>();
	private StationListAdapter adapter;
	private AlertDialog alertDialog;
	/**
	 * Mode and level are captured in initData, before onResume dims the screen, so they hold the
	 * user's own settings.
	 */
	private int savedBrightnessMode;
	private int savedBrightness;
	private KeyguardManager.KeyguardLock keyguardLock;

	/**
	 * Dismisses any open dialog first, so only one alert shows at a time. The confirm button's
	 * AlarmStopClickListener receives changeAlarm, which is true for the transfer alert and false
	 * for the arrival alert. A failure in show() is only printed.
	 */
	private void showAlert(String title, String message, boolean changeAlarm) {
		dismissAlert();
		alertDialog = new AlertDialog.Builder(this)
			.setPositiveButton(R.string.dialog_confirm, new AlarmStopClickListener(this,changeAlarm)).setIcon(R.drawable.warning_icon).setCancelable(false).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCanceledOnTouchOutside(false);
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the keyguard and restores brightness before finishing, so the user is left on an
	 * unlocked screen at the original brightness.
	 */
	private void unlockAndFinish() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// One lock for the screen, so onDestroy re-enables whatever a later tap disabled too.
		if (keyguardLock == null) {
			keyguardLock = keyguardManager.newKeyguardLock("unLock");
		}
		keyguardLock.disableKeyguard();
		BrightnessUtil.setScreenBrightnessMode(savedBrightnessMode);
		BrightnessUtil.setScreenBrightness(savedBrightness);
		BrightnessUtil.setWindowBrightness(this, savedBrightness);
		finish();
	}

	private void dismissAlert() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	@Override
	protected void initView() {
		stationList = (ListView) findViewById(R.id.alarm_station);
		confirmButton = (Button) findViewById(R.id.alarm_confirm);
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		savedBrightnessMode = BrightnessUtil.getScreenBrightnessMode();
		savedBrightness = BrightnessUtil.getScreenBrightness();
		// Stations and the current index come from the intent, and every node is given that index
		// so the adapter can mark it. A missing list leaves the screen with no stations.
		List<NodesArr> nodesArrs = (List<NodesArr>) getIntent().getSerializableExtra("mNodeList");
		int currStationIndex = getIntent().getIntExtra("mCurrStationIndex", 0);
		if (nodesArrs != null) {
			stations.clear();
			for (NodesArr node : nodesArrs) {
				node.setCurrStation(currStationIndex);
			}
			stations.addAll(nodesArrs);
		}
		adapter = new StationListAdapter(this, stations);
		stationList.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alarm;
	}

	/**
	 * Left empty so the back key does not close the alarm screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		// Example: a tap at 1000 ms stores 1000. A tap at 1200 ms sees 200, which is not over 300,
		// and unlocks. A tap at 1400 ms instead would see 400 and only re-arm.
		if (System.currentTimeMillis() - lastClickTime > 300) {
			lastClickTime = System.currentTimeMillis();
		} else {
			unlockAndFinish();
		}
	}

	@Override
	protected void onDestroy() {
		// Brightness is written back here as well, so a destroy that skips the other restore paths
		// still returns the user's settings.
		BrightnessUtil.setScreenBrightnessMode(savedBrightnessMode);
		BrightnessUtil.setScreenBrightness(savedBrightness);
		BrightnessUtil.setWindowBrightness(this, savedBrightness);
		EventBus.getDefault().unregister(this);
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		super.onDestroy();
	}

	/**
	 * getCurrStation() indexes stations, so it must be in 0..size-1. The last index shows the
	 * arrival alert, a transfer node shows the transfer alert, and any other station closes an
	 * open alert. Example: with 5 stations, index 4 means arrival, and index 2 with
	 * isChangeStation true means transfer. The list is then redrawn and scrolled to that station.
	 */
	public void onEventMainThread(Alarm alarm) {
		List<NodesArr> list = new ArrayList<>();
		for (NodesArr nodesArr : stations) {
			nodesArr.setCurrStation(alarm.getCurrStation());
			list.add(nodesArr);
		}
		stations.clear();
		stations.addAll(list);
		NodesArr currNode = stations.get(alarm.getCurrStation());
		String dialogTitle;
		String dialogText;
		if (alarm.getCurrStation() == stations.size() - 1) {
			dialogTitle = "到站提醒";
			dialogText = "\n您即将到达目的站: " + stations.get(stations.size() - 1).getNameCn() + "\n";
			showAlert(dialogTitle, dialogText, false);
		} else if (currNode.getIsChangeStation()) {
			dialogTitle = "换乘提醒";
			dialogText = "     请" + currNode.getChangeLine() + "\n\n     " + currNode.getDirection();
			showAlert(dialogTitle, dialogText, true);
		} else if (!currNode.getIsChangeStation()) {
			dismissAlert();
		}
		// The adapter gets the same list back and is notified so the highlighted station redraws.
		adapter.stations = stations;
		adapter.notifyDataSetChanged();
		stationList.setSelection(alarm.getCurrStation());
	}

	/**
	 * Only the ON_USER_PRESENT string closes the screen, after restoring brightness; any other
	 * string event is ignored.
	 */
	public void onEventMainThread(String event) {
		if ("ON_USER_PRESENT".equals(event)) {
			BrightnessUtil.setScreenBrightnessMode(savedBrightnessMode);
			BrightnessUtil.setScreenBrightness(savedBrightness);
			BrightnessUtil.setWindowBrightness(this, savedBrightness);
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Manual mode is set first so the 0 level is not overridden by automatic brightness; the
		// window brightness is set too, for this activity's own window.
		BrightnessUtil.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		BrightnessUtil.setScreenBrightness(0);
		BrightnessUtil.setWindowBrightness(this, 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Brightness is restored before state is saved, since saving commonly comes before the
		// activity leaves the foreground.
		BrightnessUtil.setScreenBrightnessMode(savedBrightnessMode);
		BrightnessUtil.setScreenBrightness(savedBrightness);
		BrightnessUtil.setWindowBrightness(this, savedBrightness);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the alert when the activity stops, so no dialog stays shown while it is not
		// visible.
		dismissAlert();
	}
}
