/*
 * Shows the route that is currently set as an animated station list, keeps AlarmService running
 * with that route, and reacts to progress while travelling. setAlarmData switches the screen
 * between a filled state and an empty one. With data, it resets each node's current station,
 * refreshes the adapter, shows price and duration, and sends the route to the service. With null,
 * it hides the route controls and drops the adapter handler's pending work. Alarm events move the
 * current-station index and pick the arrival dialog, the transfer dialog or neither, posting
 * String events for other subscribers. The three dialogs are built lazily and reused.
 */
package com.torreren.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.StationInfoActivity;
import com.torreren.adapter.AnimatedRouteAdapter;
import com.torreren.base.BaseFragment;
import com.torreren.database.HistoryDao;
import com.torreren.entity.Alarm;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.Collect;
import com.torreren.entity.NodesArr;
import com.torreren.service.AlarmService;
import com.torreren.util.TimeFormatter;
import com.torreren.view.MoreMenu;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 闹钟界面
 */
public class LineAlarmFragment extends BaseFragment {

	private View lineView;
	private AlertDialog stopDialog;
	private AlertDialog arrivalDialog;
	private AlertDialog transferDialog;

	private Button routeButton;
	/**
	 * Created once, on the first route; onDestroy stops the service only when this is non-null.
	 */
	private Intent serviceIntent;
	private ImageButton stopButton;
	private ListView stationListView;
	private LinearLayout emptyLayout;
	private TextView timeText, ticketPriceText;
	/**
	 * Empty placeholder given to the adapter before any route exists, so the adapter starts with
	 * data that is not null.
	 */
	private AlarmStationData defaultAlarmData = new AlarmStationData();

	private HistoryDao dao;
	AnimatedRouteAdapter stationAdapter;
	/**
	 * Null means no active alarm; onClick, showArrivalDialog and the Alarm handler all check it.
	 */
	AlarmStationData alarmData; // 闹钟对象

	// 播放服务, 传递路线数据
	private void startAlarmService() {
		
		if (serviceIntent == null) {
			serviceIntent = new Intent(getActivity(), AlarmService.class);
		}
		// Each new route sends a fresh start intent with the node list as "mNodeList"; the service
		// gets it whether or not it is already running.
		serviceIntent.putExtra("mNodeList", (Serializable) alarmData.getNodesArrs());
		getActivity().startService(serviceIntent);
	}


	// 动画
	private void playRotateAnimation(View view) {

		// Spins the clicked view once around both the X and Y axes in 200 ms.
		AnimatorSet rotateSet = new AnimatorSet();
		ObjectAnimator rotateX = ObjectAnimator.ofFloat(view, "rotationX", 0, 360);
		ObjectAnimator rotateY = ObjectAnimator.ofFloat(view, "rotationY", 0, 360);
		rotateSet.playTogether(rotateX, rotateY);
		rotateSet.setDuration(200).start();
	}

	
	/**
	 * 换乘警告
	 */
	private void showTransferDialog(NodesArr nodesArr) {

		if (transferDialog == null) {
			transferDialog = new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.iknow_alarm, new LineAlarmStopListener(this)).setIcon(R.drawable.warn).setTitle("换乘提醒").setCancelable(false).create();
		}

		// The text is rebuilt on every show from the transfer node's change line and direction.
		transferDialog.setMessage("\n" + "     请" + nodesArr.getChangeLine() + "\n\n     " + nodesArr.getDirection() + "\n");
		transferDialog.setCanceledOnTouchOutside(false);
		transferDialog.show();
	}


	/**
	 * 添加收藏
	 */
	void addCollect(List<NodesArr> nodesArrs) {

		// The list must not be empty; its first and last nodes become the saved route's ends.
		NodesArr startNode = nodesArrs.get(0);
		NodesArr endNode = nodesArrs.get(nodesArrs.size() - 1);
		// Duplicates are detected by start and end names; a match only shows a toast and inserts
		// nothing.
		Collect collect = dao.findCollect(startNode.getNameCn(), endNode.getNameCn());

		if (collect == null) {

			// Node ids are cast from long to int; order type and case number come from the current
			// alarmData.
			collect = new Collect(
					(int) startNode.getNodeId(),
					(int) endNode.getNodeId(),
					startNode.getNameCn(),
					endNode.getNameCn(), "", alarmData.getOrderType(),
					alarmData.getCaseNum());
			dao.insertCollect(collect);

			// CollectAlarmFragment reloads its list when it receives this message.
			EventBus.getDefault().post("notifyCollect");
		} else {

			showToast(R.string.is_collected);
		}
	}

	
	/**
	 * 站点信息
	 */
	final void openStationInfo(NodesArr nodesArr) {

		Intent intent = new Intent(getActivity(), StationInfoActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	
	private void dismissTransferDialog() {

		if (transferDialog != null) {
			transferDialog.dismiss();
		}
	}

	
	/**
	 * 到站提醒警告
	 */
	private void showArrivalDialog() {

		// Shows nothing when there is no route or it has no nodes.
		if (alarmData != null && alarmData.getNodesArrs() != null) {

			final List<NodesArr> nodesArrs = alarmData.getNodesArrs();

			// The dialog is built once; its collect button and message follow the current route.
			if (arrivalDialog == null) {

				arrivalDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.arrival_alert).setIcon(R.drawable.warn).setCancelable(false).setPositiveButton(R.string.collect, new LineAlarmCollectListener(this, nodesArrs)).setNegativeButton(R.string.iknow_alarm, new LineAlarmRefreshListener(this)).create();
				arrivalDialog.setCanceledOnTouchOutside(false);
			}
			// The listener passed to the builder captured the node list of the first route;
			// resetting it here binds the collect button to this call's list.
			arrivalDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.collect), new LineAlarmCollectListener(this, nodesArrs));

			// The destination is the last node of the route.
			String stationName = nodesArrs.get(nodesArrs.size() - 1).getNameCn();
			arrivalDialog.setMessage("\n" + "您即将到达目的站: " + stationName + "\n");
			arrivalDialog.show();
		}
	}


	// 清除路线
	final void clearRoute() {

		timeText.setText("耗时约 0 分钟");
		ticketPriceText.setText("全程票价 0 元");

		// This fragment also receives "STOP_ALARM" itself, and LineQueryFragment clears its start
		// and end on "clearStartEnd".
		EventBus.getDefault().post("STOP_ALARM");
		sendClearStartEnd();
		setAlarmData(null);
	}

	
	// 清楚起始/终点站
	private void sendClearStartEnd() {

		EventBus.getDefault().post("clearStartEnd");
	}


	/**
	 * 停止闹钟
	 */
	private void showStopDialog() {

		if (stopDialog == null) {

			// Built once; OK is handled by LineAlarmClearAllListener, and Cancel only closes the
			// dialog.
			stopDialog = new AlertDialog.Builder(getActivity())
					.setMessage(R.string.stop_alarm_ask)
					.setPositiveButton(R.string.ok, new LineAlarmClearAllListener(this))
					.setNegativeButton(R.string.cancel, null).create();
		}
		stopDialog.show();
	}
	

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false; the fragment framework attaches the returned view.
		lineView = inflater.inflate(R.layout.fragment_alarm_line, null, false);
		return lineView;
	}

	
	/**
	 * 更新显示列表
	 */
	public void setAlarmData(AlarmStationData data) {

		// 显示数据
		if (data != null) {

			stationListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			
			stopButton.setVisibility(View.VISIBLE);
			routeButton.setVisibility(View.VISIBLE);
			
			timeText.setVisibility(View.VISIBLE);
			ticketPriceText.setVisibility(View.VISIBLE);

			List<NodesArr> nodesArrs = data.getNodesArrs();
			for (NodesArr nodesArr : nodesArrs) {
				// A new route starts with every node's current station set to index 0.
				nodesArr.setCurrStation(0);
			}
			data.setNodesArrs(nodesArrs);
			alarmData = data;
			// Replaces the adapter's data field directly, then asks for a redraw.
			stationAdapter.stationData = alarmData;
			stationAdapter.notifyDataSetChanged();

			ticketPriceText.setText("全程票价 " + data.getTicketPrice() + " 元");
			String diff = TimeFormatter.formatDuration(data.getAllTime());
			timeText.setText("耗时约 " + diff);

			// Runs for every route that is not null, so the service always gets the latest node
			// list.
			startAlarmService();
		} else { // 清空数据

			emptyLayout.setVisibility(View.VISIBLE);
			stationListView.setVisibility(View.GONE);
			
			stopButton.setVisibility(View.GONE);
			routeButton.setVisibility(View.GONE);
			
			timeText.setVisibility(View.GONE);
			ticketPriceText.setVisibility(View.GONE);

			// The handler may not exist yet; removeCallbacksAndMessages(null) drops every pending
			// callback and message so queued work for the cleared route does not run.
			if (stationAdapter != null && stationAdapter.handler != null) {

				stationAdapter.handler.removeCallbacksAndMessages(null);
			}
			timeText.setText(R.string.alarm_time);
			ticketPriceText.setText(R.string.ticket_price);

			alarmData = null;
		}
	}

	@Override
	protected void initData() {

		dao = new HistoryDao(getActivity());
		// Needs the views from initView; setAlarmData(null) then puts the screen in its empty
		// state.
		stationAdapter = new AnimatedRouteAdapter(getActivity(), defaultAlarmData);
		stationListView.setAdapter(stationAdapter);
		setAlarmData(null);
	}

	@Override
	protected void initListener() {

		// Registered here rather than in initData, and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		stationListView.setOnItemClickListener(new LineAlarmItemClickListener(this));
		routeButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {

		stationListView = (ListView) lineView.findViewById(R.id.station_list);
		ticketPriceText = (TextView) lineView.findViewById(R.id.ticket_price);
		timeText = (TextView) lineView.findViewById(R.id.alarm_time);
		emptyLayout = (LinearLayout) lineView.findViewById(R.id.no_data_layout);
		routeButton = (Button) lineView.findViewById(R.id.route_button);
		stopButton = (ImageButton) lineView.findViewById(R.id.stop_alarming);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.stop_alarming:
			// Stopping only makes sense while a route is active; otherwise a toast is shown.
			if (alarmData != null) {
				showStopDialog();
			} else {
				showToast(R.string.no_alarm);
			}
			break;

		// Covers routeButton and any other id this fragment gets clicks from.
		default:
			if (alarmData != null) {

				new MoreMenu().show(getActivity());
			} else {

				showToast(R.string.no_alarm);
			}
			break;
		}
		// Plays on every click, including those that only show a toast.
		playRotateAnimation(view);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// The service is stopped only if this fragment ever started it.
		if (serviceIntent != null) {
			getActivity().stopService(serviceIntent);
		}
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Alarm alarm) {

		// Progress is ignored while no route is set.
		if (alarm != null && alarmData != null && alarmData.getNodesArrs() != null) {

			List<NodesArr> nodesArrs = alarmData.getNodesArrs();
			for (NodesArr nodesArr : nodesArrs) {
				// Every node carries the same current-station index.
				nodesArr.setCurrStation(alarm.getCurrStation());
			}
			
			// getCurrStation must lie in 0..size-1. For example, with a 5-node route, index 4
			// shows the arrival dialog, and index 2 on a change station shows the transfer dialog.
			NodesArr nodesArr = nodesArrs.get(alarm.getCurrStation());
			if (alarm.getCurrStation() == nodesArrs.size() - 1) { // 到达目的站

				showArrivalDialog();
				dismissTransferDialog();
				// Other subscribers start the arrival alarm when they receive this.
				EventBus.getDefault().post("NEED_ALARMING");
				
			} else if (nodesArr.getIsChangeStation()) { // 换乘站

				showTransferDialog(nodesArr);
				EventBus.getDefault().post("NEED_CHANG_ALARMING");
				
			} else if (!nodesArr.getIsChangeStation()) { // 非换乘站

				// Also reaches this fragment's String handler, which dismisses the transfer dialog
				// again.
				EventBus.getDefault().post("STOP_CHANG_ALARM");
				dismissTransferDialog();
			}
			alarmData.setNodesArrs(nodesArrs);			
			stationAdapter.stationData = alarmData;
			stationAdapter.notifyDataSetChanged();
			// Scrolls the list so the current station is visible.
			stationListView.setSelection(alarm.getCurrStation());
		}
	}

	public void onEventMainThread(String msg) {

		if ("DRAW_LINE_NULL".equals(msg)) {
			setAlarmData(null);
		}

		if ("STOP_ALARM".equals(msg)) { // 清除闹钟

			// The arrival dialog is closed because its route is being cleared.
			if (arrivalDialog != null) arrivalDialog.dismiss();
			timeText.setText("耗时约 0 分钟");
			ticketPriceText.setText("全程票价 0 元");
			sendClearStartEnd();
			setAlarmData(null);

		} else if ("STOP_CHANG_ALARM".equals(msg)) { // 清除换乘提示

			dismissTransferDialog();
		}
	}
}
