/*
 * Shows the planned routes passed in the alarmStationDatas extra. When both the orderType and
 * caseNum extras are present, it also sorts them, picks one route and returns it as the result.
 * The tab listeners, list-item listener and exit-dialog listener are separate classes that receive
 * this activity. routes, routeAdapter and sortType are package-visible. sortType starts at 4, the
 * same value orderType uses to select RouteCountTimeComparator. Both the back view and the back
 * key ask for confirmation before leaving.
 */
package com.torreren;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torreren.adapter.RouteListAdapter;
import com.torreren.base.BaseActivity;
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.NodesArr;
import com.torreren.util2.NodeCountRouteTimeComparator;
import com.torreren.util2.RouteCountTimeComparator;
import com.torreren.util2.TimeRouteCountComparator;
import com.torreren.view.MyInterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 规划路线的结果显示页面
 */
public class RouteActivity extends BaseActivity	{

	private TextView backView;
	private TextView routeSummaryView;
	private TextView tabView1;
	private TextView tabView2;
	private TextView tabView3;
	private MyInterListView routeList;
	
	List<TextView> tabViews = new ArrayList<TextView>();
	private AlertDialog exitDialog;
	
	List<AlarmStationData> routes = new ArrayList<AlarmStationData>();
	RouteListAdapter routeAdapter;
	int sortType = 4;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_route;
	}

	@Override
	protected void initView()
	{
		tabView1 = (TextView) findViewById(R.id.tab_view1);
		
		tabView2 = (TextView) findViewById(R.id.tab_view2);
		
		tabView3 = (TextView) findViewById(R.id.tab_view3);
		
		routeList = (MyInterListView) findViewById(R.id.route_list);
		
		backView = (TextView) findViewById(R.id.do_back);
		
		routeSummaryView = (TextView) findViewById(R.id.title_view);
	}

	@Override
	protected void initData()
	{
		tabViews.add(tabView1);
		tabViews.add(tabView2);
		tabViews.add(tabView3);
		
		routes = (List<AlarmStationData>) getIntent().getSerializableExtra("alarmStationDatas");
		int orderType = getIntent().getIntExtra("orderType", -1);
		int caseNum = getIntent().getIntExtra("caseNum", -1);
		// An empty list shows a toast and returns before any adapter or title is set.
		if(routes.size() <= 0)	{
			showToast("没有找到路线 . . .");
			return;
		}
		
		// orderType 4, 5 and 6 each choose a comparator, and any other value keeps the incoming
		// order. caseNum is capped at the last index; for example, caseNum 3 with two routes picks
		// index 1.
		if(orderType != -1 && caseNum != -1)	{
			
			if(orderType == 4)
			{
				Collections.sort(routes, new RouteCountTimeComparator());
			
			}else if(orderType == 5) 
			{
				Collections.sort(routes, new NodeCountRouteTimeComparator());
				
			}else if(orderType == 6)
			{
				Collections.sort(routes, new TimeRouteCountComparator());
			}
			
			// finish only marks the activity to close, so execution continues and the list below
			// is still built.
			finishWithResult(caseNum, routes.get(Math.min(caseNum, routes.size() - 1)), orderType);
		}
		
		// The displayed list is always sorted by RouteCountTimeComparator, which matches
		// sortType's starting value of 4.
		Collections.sort(routes, new RouteCountTimeComparator());
		routeAdapter = new RouteListAdapter(this, routes);
		routeList.setAdapter(routeAdapter);
		// The title shows the first and last station of the top route's node list.
		List<NodesArr> routeNodes = routes.get(0).getShortRouteList();
		routeSummaryView.setText(routeNodes.get(0).getNameCn() + "   ——>   " + routeNodes.get(routeNodes.size() - 1).getNameCn());
	}

	/**
	 * 回调显示方案选择结果
	 */
	final void finishWithResult(int caseNum, AlarmStationData alarmStationData ,int orderType)	{
		Intent intent = new Intent();
		intent.putExtra("alarmStationData", alarmStationData);
		intent.putExtra("orderType", orderType);
		intent.putExtra("caseNum", caseNum);
		// Result code 0 carries the chosen route, its order type and the case index.
		setResult(0, intent);
		finish();
	}
	
	@Override
	protected void initListener()
	{
		backView.setOnClickListener(this);
		for (int i = 0; i < 3; i++) {
			// The tabs get ids 0 to 2, replacing their layout ids, and each listener carries its
			// own index.
			tabViews.get(i).setId(i);
			tabViews.get(i).setOnClickListener(new RouteSortClickListener(this, i));
		}
		// The first tab starts disabled.
		tabViews.get(0).setEnabled(false);
		routeList.setOnItemClickListener(new RouteItemClickListener(this));
	}

	public void onClick(View view)
	{
		// Only backView is registered with this listener, so every click that lands here asks to
		// confirm leaving.
		showExitDialog();
	}
	
	/**
	 * 确认退出提示框
	 */
	private void showExitDialog()	{
		if(exitDialog == null)	{
			// The dialog is built once and reused; the positive button is handled by
			// RouteExitDialogListener, and the negative button just closes the dialog.
			exitDialog = new AlertDialog.Builder(this).setMessage("\n返回将不规划路线，你确定要这么做？\n").setPositiveButton(R.string.ok, new RouteExitDialogListener(this)).setNegativeButton(R.string.cancel, null).create();
		}
		exitDialog.show();
	}
	
	@Override
	public void onBackPressed()
	{
		showExitDialog();
	}

}
