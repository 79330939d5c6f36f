/*
 * Hosts the three alarm tabs (line, collect, history) in a ViewPager and plans routes between two
 * metro stations. planRoute asks RouteFinder for candidate routes and drops repeated ones. It
 * expands each route into every station passed, adds per-hop and total travel times and the ticket
 * price from MetroDataDao, and starts RouteActivity for a result with that list. planPendingRoute
 * runs this on the shared task executor when MetroApp holds a pending start and end.
 * onActivityResult stores the chosen route in alarmData and hands off to RouteAlarmRefresher, and
 * saveHistory records the trip and posts an EventBus event.
 */
package com.torreren.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.RouteActivity;
import com.torreren.adapter.PagerFragmentAdapter;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseFragment;
import com.torreren.database.HistoryDao;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.History;
import com.torreren.entity.LineStation;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.util2.AppUtil;
import com.torreren.util2.RouteFinder;
import com.torreren.view.LoadingDialog;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.AnnotateUtil;
import org.kymjs.kjframe.ui.BindView;

/**
 * 线路闹钟视图
 */
public class RouteAlarmFragment extends BaseFragment {

	/**
	 * Filled by initTabs in the same order as pages, so tab i and page i belong together.
	 */
	List<TextView> tabViews;
	List<Fragment> pages;
	@BindView(id = R.id.vp_pagers_alarm)
	ViewPager viewPager;
	@BindView(id = R.id.tab_line_alarm)
	private TextView lineTab;
	@BindView(id = R.id.tab_collect_alarm)
	private TextView collectTab;
	@BindView(id = R.id.tab_history_alarm)
	private TextView historyTab;
	/**
	 * Index of the current page: 0 line, 1 collect, 2 history, following the order in initTabs;
	 * onClick reads it to pick what to clear.
	 */
	int currentTab;
	LoadingDialog loadingDialog;
	private MetroDataDao dataHelper;
	private HistoryDao historyDao;
	/**
	 * Replaced by planRoute and by onActivityResult; saveHistory reads its first and last node.
	 */
	AlarmStationData alarmData;
	ImageView clearButton;
	private AlertDialog confirmDialog;
	private View alarmView;

	/** 计算路线所有站点时间 */
	private long computeTotalTime(List<NodesArr> nodesArrs, List<Long> needTimes) {
		// Walks consecutive pairs, so n nodes give n-1 hop times appended to needTimes; with 0 or
		// 1 nodes the result is 0 and nothing is added. For hops of 2 and 3 between A, B and C,
		// needTimes gets 2 and 3 and the total is 5.
		long totalTime = 0;
		for (int i = 0; i < nodesArrs.size(); i++) {
			if (i + 1 < nodesArrs.size()) {
				NodesArr start = nodesArrs.get(i);
				NodesArr end = nodesArrs.get(i + 1);
				long startNodeId = start.getNodeId();
				long endNodeId = end.getNodeId();
				long needTime = dataHelper.getTravelTime(startNodeId, endNodeId);
				needTimes.add(needTime);
				totalTime += needTime;
			}
		}
		return totalTime;
	}

	/** 从子路线列表中去除重复站点 */
	private List<NodesArr> removeDuplicateNodes(List<NodesArr> routeList) {
		// Keeps the first node for each id and removes later repeats in place; j counts down so a
		// removal never skips the next entry. Ids 1,2,1,3,2 become 1,2,3,2 after i=0 and 1,2,3
		// after i=1. The same list is returned.
		for (int i = 0; i < routeList.size() - 1; i++) {
			for (int j = routeList.size() - 1; j > i; j--) {
				long stationJ = routeList.get(j).getNodeId();
				long stationI = routeList.get(i).getNodeId();
				if (stationJ == stationI) {
					routeList.remove(j);
				}
			}
		}
		return routeList;
	}

	/** 初始化闹钟标签页 */
	private void initTabs() {
		tabViews = new ArrayList<TextView>();
		pages = new ArrayList<Fragment>();
		tabViews.add(lineTab);
		tabViews.add(collectTab);
		tabViews.add(historyTab);
		pages.add(new LineAlarmFragment());
		pages.add(new CollectAlarmFragment());
		pages.add(new HistoryAlarmFragment());
		// With three pages, a limit of two keeps all of them in memory whichever one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), pages));
		viewPager.setOnPageChangeListener(new RouteAlarmPageListener(this));
		for (int i = 0; i < pages.size(); i++) {
			// Each tab's id is replaced with its index 0 to 2, overwriting the id from the layout.
			tabViews.get(i).setId(i);
			tabViews.get(i).setOnClickListener(new RouteAlarmTabClickListener(this));
		}
		// The tab of the current page is disabled; currentTab starts at 0, so at first this is the
		// line tab.
		tabViews.get(currentTab).setEnabled(false);
	}

	/** 规划路线 */
	final void planRoute(NodesArr startNode, NodesArr endNode, int orderType, int caseNum) {
		alarmData = null;
		alarmData = new AlarmStationData();
		long start = System.currentTimeMillis();
		// One fare from start to end is shared by every candidate route.
		long ticketPrice = dataHelper.getTicketPrice(startNode.getNodeId(), endNode.getNodeId());
		RouteFinder routeFinder = new RouteFinder();
		routeFinder.findRoutes(startNode, endNode, dataHelper);
		List<List<NodesArr>> routes = routeFinder.getRoutes();
		// Removes repeated stations inside routes, and routes whose station names spell the same
		// sequence.
		removeDuplicateRoutes(routes);
		List<AlarmStationData> stationDatas = new ArrayList<AlarmStationData>();
		List<NodesArr> allNodes = new ArrayList<NodesArr>();
		// Flattened list of every line's nodes; a station on several lines appears once per line,
		// told apart by getLineId.
		for (LinesArr lineArr : MetroApp.lines) {
			allNodes.addAll(lineArr.getNodesArr());
		}
		for (List<NodesArr> nodesArrs : routes) {
			AlarmStationData stationData = new AlarmStationData();
			List<NodesArr> all = new ArrayList<NodesArr>();
			// Expands each pair of consecutive route nodes into the stations between them on a
			// line both serve. When the two share several lines, the last matching pair found by
			// the nested loops wins; a pair with no common line adds nothing.
			for (int i = 0; i < nodesArrs.size(); i++) {
				if (i + 1 < nodesArrs.size()) {
					NodesArr fromNode = nodesArrs.get(i);
					NodesArr toNode = nodesArrs.get(i + 1);
					List<LineStation> lineStations1 = dataHelper.getStationLines(fromNode.getNodeId());
					List<LineStation> lineStations2 = dataHelper.getStationLines(toNode.getNodeId());
					boolean contains = false;
					long lineBetween = 0;
					LineStation begin = null, end = null;
					for (LineStation lineStation1 : lineStations1) {
						for (LineStation lineStation2 : lineStations2) {
							if (lineStation1.getLineNumber() == lineStation2.getLineNumber()) {
								contains = true;
								lineBetween = lineStation1.getLineNumber();
								end = lineStation2;
								begin = lineStation1;
							}
						}
					}
					if (contains) {
						List<NodesArr> nodes = new ArrayList<NodesArr>();
						List<Long> betweenStationIds = dataHelper.getStationIdsBetween(lineBetween, begin.getOrder(),
								end.getOrder());
						// Collects the nodes of allNodes on that line whose id is among the
						// stations between. When begin's order is below end's, each match goes to
						// the front, which reverses the order they are found in; otherwise it is
						// appended.
						for (NodesArr nodesArr : allNodes) {
							for (Long stationId : betweenStationIds) {
								if (stationId == nodesArr.getNodeId()) {
									if (nodesArr.getLineId() == lineBetween) {
										if (begin.getOrder() < end.getOrder()) {
											nodes.add(0, nodesArr);
										} else {
											nodes.add(nodesArr);
										}
									}
								}
							}
						}
						all.addAll(nodes);
					}
				}
			}
			// Neighbouring segments share their boundary station, so the merged list is
			// deduplicated by id.
			removeDuplicateNodes(all);
			// Change-line, change-station and direction marks are cleared, so the route starts
			// unannotated.
			for (NodesArr nodesArr : all) {
				nodesArr.setChangeLine("");
				nodesArr.setIsChangeStation(false);
				nodesArr.setDirection("");
			}
			List<Long> needTimes = new ArrayList<Long>();
			// needTimes and allTime follow the expanded station list, not the shorter RouteFinder
			// route kept as shortRouteList.
			long allTime = computeTotalTime(all, needTimes);
			stationData.setAllTime(allTime);
			stationData.setNeedTime(needTimes);
			stationData.setNodesArrs(all);
			stationData.setShortRouteList(nodesArrs);
			stationData.setTicketPrice(ticketPrice);
			stationDatas.add(stationData);
		}
		long end = System.currentTimeMillis();
		// Logs how many milliseconds the planning took.
		Log.e("metro", (end - start) + "ms");
		Intent intent = new Intent(getActivity(), RouteActivity.class);
		intent.putExtra("orderType", orderType);
		intent.putExtra("caseNum", caseNum);
		// The ArrayList is passed as a Serializable extra; onActivityResult does not check the
		// request code 0.
		intent.putExtra("alarmStationDatas", (Serializable) stationDatas);
		startActivityForResult(intent, 0);
	}

	/** 显示对话框 */
	private void showConfirmDialog(String message, final String tag) {
		confirmDialog = new AlertDialog.Builder(getActivity()).setMessage(message)
				.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.offline_ok, new RouteAlarmClearListener(this, tag)).create();
		confirmDialog.show();
	}

	/** 去除重复的路线 */
	private void removeDuplicateRoutes(List<List<NodesArr>> routes) {
		for (int i = 0; i < routes.size() - 1; i++) {
			List<NodesArr> nodesArrs = routes.get(i);
			removeDuplicateNodes(nodesArrs);
		}
		for (int i = 0; i < routes.size() - 1; i++) {
			// Routes count as equal when their station names, joined in order, match ignoring
			// case; the earlier route is kept, and j counts down so a removal skips nothing.
			for (int j = routes.size() - 1; j > i; j--) {
				String allJ = "";
				String allI = "";
				List<NodesArr> nodesArrs1 = routes.get(j);
				for (NodesArr nodesArr : nodesArrs1) {
					allJ += nodesArr.getNameCn();
				}
				List<NodesArr> nodesArrs2 = routes.get(i);
				for (NodesArr nodesArr : nodesArrs2) {
					allI += nodesArr.getNameCn();
				}
				if (allJ.equalsIgnoreCase(allI)) {
					routes.remove(j);
				}
			}
		}
	}

	/** 为换乘站点添加方向及线路名 */
	final void annotateChangeStations(List<NodesArr> nodesArrs) {
		// The list must not be empty. before starts at the first node and moves only when a change
		// is found, so each node is checked against the last change station, or against the first
		// node.
		NodesArr before = nodesArrs.get(0);
		for (int i = 0; i < nodesArrs.size(); i++) {
			NodesArr now = nodesArrs.get(i);
			long beforeStation = before.getNodeId();
			long nowStaion = now.getNodeId();
			List<LineStation> beforeLs = dataHelper.getStationLines(beforeStation);
			List<LineStation> nowLs = dataHelper.getStationLines(nowStaion);
			// changed is true when before and now share a line; a node that shares none makes the
			// previous node the change station.
			boolean changed = false;
			for (LineStation lineStation1 : beforeLs) {
				for (LineStation lineStation2 : nowLs) {
					if (lineStation1.getLineNumber() == lineStation2.getLineNumber()) {
						changed = true;
					}
				}
			}
			if (!changed && i - 1 >= 0) {
				long nameId = 0;
				before = nodesArrs.get(i - 1);
				before.setIsChangeStation(true);
				List<LineStation> beforeLineStation = dataHelper.getStationLines(before.getNodeId());
				for (LineStation lineStation1 : beforeLineStation) {
					for (LineStation lineStation2 : nowLs) {
						if (lineStation1.getLineNumber() == lineStation2.getLineNumber()) {
							List<LineStation> lineStations = dataHelper.getLineStations(lineStation1.getLineNumber());
							// The direction names an end of the shared line: its last station when
							// the previous node's order on it is above the current node's, and its
							// first station otherwise.
							if (lineStation1.getOrder() > lineStation2.getOrder()) {
								nameId = lineStations.get(lineStations.size() - 1).getNodeId();
							} else {
								nameId = lineStations.get(0).getNodeId();
							}
							before.setDirection("开往 " + dataHelper.getStationName(nameId) + " 方向");
							// Labels the change with the Chinese name of the line whose id matches
							// the shared line number.
							for (LinesArr linesArr : MetroApp.lines) {
								if (linesArr.getLineId() == lineStation1.getLineNumber()) {
									before.setChangeLine("换乘 " + linesArr.getNameCn());
								}
							}
						}
					}
				}
			}
		}
	}

	final void loadLines() {
		// RouteAlarmReset is posted to run on the UI thread.
		AppUtil.runOnUiThread(new RouteAlarmReset(this));
	}

	/** 保存历史路线 */
	final void saveHistory() {
		// Needs an alarmData with at least one node.
		NodesArr startNode = alarmData.getNodesArrs().get(0);
		NodesArr endNode = alarmData.getNodesArrs().get(alarmData.getNodesArrs().size() - 1);
		// Node ids are narrowed to int for History.
		History history = new History((int) startNode.getNodeId(), (int) endNode.getNodeId(),
				startNode.getNameCn(), endNode.getNameCn(), alarmData.getOrderType(),
				alarmData.getCaseNum());
		int historyId = historyDao.findHistoryId(startNode.getNodeId(), endNode.getNodeId());
		// Any record with the same start and end is deleted first, so the new one replaces it.
		if (historyId > 0) {
			historyDao.deleteHistory(historyId);
		}
		historyDao.insertHistory(history);
		// Posts the plain string notifyHistory as the event.
		EventBus.getDefault().post("notifyHistory");
	}

	/** 通知清空起止站点 */
	private void clearStartEnd() {
		EventBus.getDefault().post("clearStartEnd");
	}

	/** 设置视图 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		alarmView = View.inflate(getActivity(), R.layout.fragment_route_alarm, null);
		AnnotateUtil.initBindView(this, alarmView);
		return alarmView;
	}

	/** 规划等待规划的路线 */
	public void planPendingRoute(int orderType, int caseNum) {
		// The flag is consumed first, so a pending route is planned at most once, even when the
		// stations are missing or equal.
		if (MetroApp.locationStarted) {
			MetroApp.locationStarted = false;
			NodesArr startNode = MetroApp.startNode;
			NodesArr endNode = MetroApp.endNode;
			// Planning needs both stations with distinct ids; the loading dialog is shown here and
			// the work moves to the shared executor.
			if (startNode != null && endNode != null && startNode.getNodeId() != endNode.getNodeId()) {
				loadingDialog.showLoading();
				TaskExecutorHolder.getInstance().execute(
					new RouteAlarmPlanRunnable(this, startNode, endNode, orderType, caseNum));
			}
		}
	}

	/** 初始化数据 */
	@Override
	protected void initData() {
		initTabs();
		loadingDialog = new LoadingDialog(false, false, "正在规划路线. .", getActivity());
		// planRoute, annotateChangeStations and saveHistory use these DAOs, so they are not ready
		// before initData has run.
		dataHelper = new MetroDataDao(getActivity());
		historyDao = new HistoryDao(getActivity());
	}

	/** 初始化监听器 */
	@Override
	protected void initListener() {
		clearButton.setOnClickListener(this);
	}

	/** 初始化控件 */
	@Override
	protected void initView() {
		clearButton = (ImageView) rootView.findViewById(R.id.btn_route_alarm_clear);
	}

	/** 接收Activity页面视图获取结果并加载 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result Intent clears the start and end stations through EventBus.
		if (data == null) {
			clearStartEnd();
		} else {
			loadingDialog.showLoading();
			alarmData = (AlarmStationData) data.getSerializableExtra("alarmStationData");
			if (alarmData == null) {
				loadingDialog.hideLoading();
			} else {
				// Missing extras default to orderType 4 and caseNum 0; both are stored on
				// alarmData before RouteAlarmRefresher runs on the executor.
				int orderType = data.getIntExtra("orderType", 4);
				int caseNum = data.getIntExtra("caseNum", 0);
				alarmData.setOrderType(orderType);
				alarmData.setCaseNum(caseNum);
				TaskExecutorHolder.getInstance().execute(new RouteAlarmRefresher(this));
			}
		}
	}

	/** 单击监听 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_route_alarm_clear:
			// Only the collect tab (1) and the history tab (2) can be cleared; on the line tab the
			// button does nothing.
			if (currentTab == 1) {
				showConfirmDialog("\n确定清空搜藏闹钟？\n", "CLEAR_DELETE_COLLECT");
			} else if (currentTab == 2) {
				showConfirmDialog("\n确定清空历史闹钟？\n", "CLEAR_DELETE_HISTORY");
			} else {
				break;
			}
			break;
		default:
			break;
		}
	}
}
