/*
 * Draws the metro map and collects a start and end station from taps on station marks, search
 * results, or events from the saved-route and history screens. Once both ends are set, it starts
 * the alarm by switching tabs. The chosen ends live in the static MetroApp.startNode and
 * MetroApp.endNode, while selectedNode holds the station that the next set-start or set-end call
 * uses. MetroApp.inited marks an active route and blocks new picks until clearRoute resets it.
 * metroView is static and is assigned in drawLines, which has to run before anything uses it.
 */
package com.torreren.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torreren.MainActivity;
import com.torreren.MeCenterActivity;
import com.torreren.R;
import com.torreren.SearchActivity;
import com.torreren.StationInfoActivity;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseFragment;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.Alarm;
import com.torreren.entity.Collect;
import com.torreren.entity.History;
import com.torreren.entity.LinesArr;
import com.torreren.entity.MarkObject;
import com.torreren.entity.NodesArr;
import com.torreren.entity.SetStartEnd;
import com.torreren.util2.GeoNetUtil;
import com.torreren.util2.LocationHelper;
import com.torreren.view.MetroView;
import com.torreren.view.MoreMenu;
import com.torreren.view.ProgressDialogHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 路线规划
 */
@SuppressLint("ValidFragment")
public class LineQueryFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Shared by every instance and by the static drawLinesNodes.
	 */
	static MetroView metroView;
	
	private View queryView;
	
	private View popupView;
	private Button zoomInButton, zoomOutButton;
	
	private TextView startText, endText;
	private PopupWindow popupWindow;
	private TextView popupTitleText, popupSetStartText, popupSetEndText, popupStationInfoText, popupCancelText, popupMeCenterText;
	private ImageButton moreButton, locateButton;
	
	/**
	 * Kept so that a "cancelLocation" event and onDestroy can stop it.
	 */
	private LocationHelper locationListener;
	
	/**
	 * Station the popup or a search result acts on; onClick sets it back to null after every
	 * click.
	 */
	private NodesArr selectedNode;
	ProgressDialogHelper progressDialog;

	List<LinesArr> lines;
	MetroDataDao routeDao;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		queryView = inflater.inflate(R.layout.fragment_route_query, null);
		return queryView;
	}
	
	/**
	 * Lint's check for fragments without an empty constructor is suppressed on the class because
	 * state comes in through this constructor.
	 */
	public LineQueryFragment(List<LinesArr> list) {
		
		this.lines = list;
	}

	/**
	 * 刷新起点终点选择
	 */
	public void refreshEndpoints() {
		
		// Leaves a text unchanged when that end is null, then redraws the map.
		if (MetroApp.startNode != null) {
			
			startText.setText(MetroApp.startNode.getNameCn());
		}
		
		if (MetroApp.endNode != null) {
			
			endText.setText(MetroApp.endNode.getNameCn());
		}
		
		metroView.requestRedraw();
	}

	private void setEndPointAndQuery(int orderType, int caseNum) {

		// While an alarm is active, picks only show a toast.
		if (MetroApp.inited) {

			showToast(R.string.alarm_set);
		} else {
			
			if (selectedNode != null) {
				
				metroView.setEndPoint(selectedNode);
				MetroApp.endNode = selectedNode;
				String startName = startText.getText().toString().trim();
				
				// Choosing the current start as the end clears the start. For example, with start
				// "A", setting end "A" empties the start text and sets startNode to null, so no
				// query starts.
				if (selectedNode.getNameCn().equals(startName)) {
					
					startText.setText("");
					MetroApp.startNode = null;
					metroView.setStartPoint(null);
				}
				endText.setText(selectedNode.getNameCn());
				// Manual picks pass -1, -1; saved routes pass their stored order type and case
				// number.
				queryRouteIfReady(orderType, caseNum);
			}
		}
	}

	
	/**
	 * 收藏/历史路线绘制
	 */
	private void queryRouteByIds(long startId, long endId, int orderType, int caseNum) {

		// Scans every node of every line; later matches overwrite earlier ones. Because of the
		// else-if, a node matching both ids only sets the start.
		NodesArr startNode = new NodesArr();
		NodesArr endNode = new NodesArr();
		
		for (LinesArr lineArr : MetroApp.lines) {
			
			for (NodesArr nodesArr : lineArr.getNodesArr()) {
				
				if (nodesArr.getNodeId() == startId) {
					
					startNode = nodesArr;
					
				} else if (nodesArr.getNodeId() == endId) {
					
					endNode = nodesArr;
				}
			}
		}
		
		// The start is set before the end; the end setter's queryRouteIfReady starts the query
		// once both ends exist.
		selectedNode = startNode;
		setStartPointAndQuery(orderType, caseNum);
		selectedNode = endNode;
		setEndPointAndQuery(orderType, caseNum);
	}

	
	/**
	 * 站点选择菜单(设为起始站, 设为终点站, 站点信息)
	 */
	void showPopup(NodesArr nodesArr) {
		
		selectedNode = nodesArr;
		popupTitleText.setText(nodesArr.getNameCn() + "");
		popupWindow.setBackgroundDrawable(new ColorDrawable(2131165187));
		// Shown at the bottom with a vertical offset of -50 scaled by MetroApp.density, for
		// example -100 px at density 2.0.
		popupWindow.showAtLocation(queryView, Gravity.BOTTOM, 0, (int)(-50 * MetroApp.density));
		popupWindow.setAnimationStyle(R.style.popup_animation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Applies the animation, outside-touch and focus settings to the window that is already
		// showing.
		popupWindow.update();
	}
	
	/**
	 * 绘制路线
	 */
	public static void drawLinesNodes(List<NodesArr> nodesArrs) {
		
		// Uses the static metroView, so drawLines must already have run.
		metroView.setRouteNodeList(nodesArrs);
	}
	
	
	/**
	 * 跳转至搜索界面
	 */
	private void openSearch(int searchCode) {
		
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		intent.putExtra("needCallBack", true);
		// searchCode 0 means start and 1 means end; onActivityResult reads it back as requestCode.
		startActivityForResult(intent, searchCode);
	}

	
	/**
	 * 设置地图起点
	 */
	private void setStartPointAndQuery(int orderType, int caseNum) {
		
		if (MetroApp.inited) {

			showToast(R.string.alarm_set);
		} else {
			
			if (selectedNode != null) {
				
				metroView.setStartPoint(selectedNode);
				MetroApp.startNode = selectedNode;
				String endName = endText.getText().toString().trim();
				
				if (selectedNode.getNameCn().equals(endName)) {
					
					endText.setText("");
					MetroApp.endNode = null;
					metroView.setEndPoint(null);
				}
				startText.setText(selectedNode.getNameCn());
				queryRouteIfReady(orderType, caseNum);
			}
		}
	}

	/**
	 * 初始化线路视图(view)
	 */
	private void drawLines(List<LinesArr> list) {

		// Each station node becomes a MarkObject at the node's x and y, with a click listener
		// bound to this fragment and that mark.
		metroView = (MetroView) queryView.findViewById(R.id.metroView);
		metroView.setLines(list);
		
		for (int j = 0; j < list.size(); j++) {
			
			List<NodesArr> nodesArrs = list.get(j).getNodesArr();
			
			for (int i = 0; i < nodesArrs.size(); i++) { 
				
				MarkObject markObject = new MarkObject();
				markObject.setMapX(nodesArrs.get(i).getX());
				markObject.setMapY(nodesArrs.get(i).getY());
				
				markObject.setNodesArr(nodesArrs.get(i));
				markObject.setOnMarkClickListener(new LineQueryMarkClickListener(this, markObject));
				metroView.addMark(markObject);
			}
		}
	}
	
	
	/**
	 * 监听起始站终点站选择
	 */
	private void queryRouteIfReady(int orderType, int caseNum) {

		NodesArr startNode = MetroApp.startNode;
		NodesArr endNode = MetroApp.endNode;

		// Queries only when both ends are set and their node ids differ.
		if (startNode != null && 
			endNode != null && 
			startNode.getNodeId() != endNode.getNodeId()) {

			startRouteQuery(orderType, caseNum);
		}
	}
	
	
	/**
	 * 查询路线
	 */
	private void startRouteQuery(int orderType, int caseNum) {
		
		// Setting inited blocks further picks; the app then switches to layouts.get(1) with the
		// order type and case number.
		MetroApp.locationStarted = true;
		MetroApp.inited = true;
		MainActivity.switchTab(MainActivity.layouts.get(1), orderType, caseNum);
	}
	
	
	// 初始化站点popupWindow
	private void initPopup() {
		
		popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_station_menu, null);
		popupTitleText = (TextView) popupView.findViewById(R.id.popup_title);
		
		popupSetStartText = (TextView) popupView.findViewById(R.id.popup_set_start);
		popupSetEndText = (TextView) popupView.findViewById(R.id.popup_set_end);
		popupStationInfoText = (TextView) popupView.findViewById(R.id.popup_station_info);
		popupCancelText = (TextView) popupView.findViewById(R.id.popup_cancel);
		popupMeCenterText = (TextView) popupView.findViewById(R.id.popup_me_center);
		
		// Full width, wrapped height, and focusable from the start.
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
	}
	
	
	/**
	 * 消失popupwindow
	 */
	private void dismissPopup() {
		
		if (popupWindow != null && popupWindow.isShowing()) {
			
			popupWindow.dismiss();
		}
	}
	
	
	/**
	 * 清除路线
	 */
	private void clearRoute() {
		
		// Does nothing when there is no start, no end and no selection.
		if (MetroApp.startNode == null && MetroApp.endNode == null && selectedNode == null) {
			
		} else {
		
			// Allows picks again, and has LineAlarmFragment stop its alarm and clear its route
			// list through the two posted events.
			MetroApp.inited = false;
			EventBus.getDefault().post("STOP_ALARM");
			EventBus.getDefault().post("DRAW_LINE_NULL");
			MetroApp.startNode = null;
			MetroApp.endNode = null;
			selectedNode = null;
			endText.setText("");
			startText.setText("");
			metroView.clearRoute();
		}
	}
	
	
	/**
	 * 位置定位
	 */
	private void locate() {
		
		// With no network, only a toast is shown and location does not start.
		if (!GeoNetUtil.isNetworkConnected()) {
			
			showToast(R.string.google_net_error);
		} else {
			
			// 显示进度条
			if (progressDialog == null) {
				
				progressDialog = new ProgressDialogHelper();
			}
			progressDialog.show(getActivity(), getString(R.string.location_startting), R.string.cancel);
			// Creates a new listener on every call; onDestroy and "cancelLocation" stop whichever
			// one is stored.
			locationListener = new LineQueryLocationListener(this);
			locationListener.start(getActivity(), "bd09ll");
		}
	}

	
	/**
	 * 站点信息
	 */
	private void openStationInfo() {
		
		Intent intent = new Intent(getActivity(), StationInfoActivity.class);
		intent.putExtra("nodesArr", selectedNode);
		startActivity(intent);
	}
	
	
	/**
	 * 个人中心
	 */
	private void openMeCenter() {
		
		startActivity(new Intent(getActivity(), MeCenterActivity.class));
	}
	
	
	@Override
	protected void initData() {

		EventBus.getDefault().register(this);
		
		// The map is drawn only for a non-empty list; otherwise metroView stays unassigned.
		if (lines != null && lines.size() > 0) {
			
			drawLines(lines);
		}
		
		routeDao = new MetroDataDao(getActivity());
	}

	@Override
	protected void initListener() {
		
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		startText.setOnClickListener(this);
		endText.setOnClickListener(this);
		popupSetStartText.setOnClickListener(this);
		popupSetEndText.setOnClickListener(this);
		popupStationInfoText.setOnClickListener(this);
		popupCancelText.setOnClickListener(this);
		popupMeCenterText.setOnClickListener(this);
		// The popup's dismiss handling goes to a listener built with this fragment.
		popupWindow.setOnDismissListener(new LineQueryPopupDismissListener(this));
	}

	@Override
	protected void initView() {

		// Runs first because initListener needs the popup's text views.
		initPopup();
		zoomInButton = (Button) queryView.findViewById(R.id.zoom_in_button);
		zoomOutButton = (Button) queryView.findViewById(R.id.zoom_out_button);
		moreButton = (ImageButton) queryView.findViewById(R.id.more);
		locateButton = (ImageButton) queryView.findViewById(R.id.locate_button);
		startText = (TextView) queryView.findViewById(R.id.start_text);
		endText = (TextView) queryView.findViewById(R.id.end_text);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			// The chosen station becomes selectedNode; request code 0 sets the start and 1 sets
			// the end, with -1, -1 for order type and case number.
			selectedNode = (NodesArr)data.getSerializableExtra("nodesArr");
			if (requestCode == 0) {
				setStartPointAndQuery(-1, -1);
			} else if (requestCode == 1) {
				setEndPointAndQuery(-1, -1);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.zoom_in_button:
			metroView.zoomIn();
			break;
			
		case R.id.zoom_out_button:
			metroView.zoomOut();
			break;
		
		case R.id.more:
			if (MetroApp.startNode != null || MetroApp.endNode != null) {
				new MoreMenu().show(getActivity());
			} else {
				showToast(R.string.no_alarm);
			}
			break;
		
		case R.id.locate_button: // 定位
			locate();
			break;
			
		case R.id.start_text: // 起始站
			openSearch(0);
			break;
			
		case R.id.end_text: // 终点站
			openSearch(1);
			break;
		
			
		case R.id.popup_set_start: // 设置起点
			setStartPointAndQuery(-1, -1);
			break;
			
		case R.id.popup_set_end: // 设置终点站
			setEndPointAndQuery(-1, -1);
			break;
			
		case R.id.popup_station_info: // 站点信息
			openStationInfo();
			break;
			
		case R.id.popup_cancel:
			dismissPopup();
			break;
			
		case R.id.popup_me_center: // 个人中心
			openMeCenter();
			break;
			
		default:
			break;
		}
		
		// Runs after every click, zoom included, so a later set call without a new selection does
		// nothing.
		selectedNode = null;
		dismissPopup();
	}
	
	@Override
	public void onDestroy() {
		// Clears the static ends so they do not carry over beyond this fragment.
		MetroApp.startNode = null;
		MetroApp.endNode = null;
		
		if (locationListener != null) {
			
			locationListener.stop();
		}
		EventBus.getDefault().unregister(this);
		
		super.onDestroy();
	}
	
	public void onEventMainThread(Alarm alarm) {
		
		// Only a drawn route is updated; each of its nodes gets the current station, and the list
		// is reset so the map redraws progress.
		List<NodesArr> nodesArrs = metroView.getRouteNodeList();
		
		if (nodesArrs != null) {
				
			for (NodesArr nodesArr : nodesArrs) {
				
				nodesArr.setCurrStation(alarm.getCurrStation());
			}
			metroView.setRouteNodeList(nodesArrs);
		}
	}
	
	public void onEventMainThread(Collect collect) {

		if (collect != null) {
			
			// Replays a saved route by its node ids, keeping its stored order type and case
			// number.
			queryRouteByIds(collect.getStartId(), collect.getEndId(), collect.getOrderType(), collect.getCaseNum());
		}
	}
	
	public void onEventMainThread(History history) {
		
		if (history != null) {
			
			queryRouteByIds(history.getHistoryStartId(), history.getHistoryEndId(), history.getOrderType(), history.getCaseNum());
		}
	}

	public void onEventMainThread(SetStartEnd startEnd) {
		
		if (startEnd != null) {
			
			selectedNode = startEnd.getNodesArr();
			// Any message other than "setStart" sets the end.
			if ("setStart".equals(startEnd.getMsg())) { // 设为起点站
				setStartPointAndQuery(-1, -1);
			} else { // 设置为终点站
				setEndPointAndQuery(-1, -1);
			}
		}
	}

	public void onEventMainThread(String msg) {
		
		// "clearStartEnd" comes from LineAlarmFragment; "cancelLocation" stops the current
		// location listener if one exists.
		if ("clearStartEnd".equals(msg)) {
			clearRoute();
		} else if ("cancelLocation".equals(msg)) {
			if (locationListener != null) {
				locationListener.stop();
			}
		}
	}
}
