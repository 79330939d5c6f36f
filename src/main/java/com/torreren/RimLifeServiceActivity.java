/*
 * Shows nearby life-service information for the station passed in the nodesArr extra. initData
 * shows the loading dialog, creates a MetroDataDao and hands the station to a RimLifeServiceLoader
 * run on the shared executor from TaskExecutorHolder. The loader is given this activity.
 * serviceList, dao, activity, loadingDialog and emptyLayout are left package-visible rather than
 * private.
 */
package com.torreren;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.database.MetroDataDao;
import com.torreren.base.BaseActivity;
import com.torreren.entity.NodesArr;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.view.LoadingDialog;

/**
 * 车站附近生活资讯服务
 */
public class RimLifeServiceActivity extends BaseActivity
{

	private TextView backView;
	private TextView titleView;
	ListView serviceList;
	MetroDataDao dao;

	Activity activity;
	LoadingDialog loadingDialog;
	LinearLayout emptyLayout;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_rim_life_service;
	}

	@Override
	protected void initView()
	{
		titleView = (TextView) findViewById(R.id.title_view);
		backView = (TextView) findViewById(R.id.do_back);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		// The empty-state layout starts hidden while the loading runs.
		emptyLayout.setVisibility(View.GONE);
		serviceList = (ListView) findViewById(R.id.service_list);

		// The dialog text comes from the getting_info string.
		loadingDialog = new LoadingDialog(true, true, getString(R.string.getting_info), this);
	}

	@Override
	protected void initData()
	{
		// The dialog is shown before the background task is queued, so it is on screen while
		// loading runs.
		loadingDialog.show();

		activity = this;
		titleView.setText(R.string.rim_life);
		// The station is read from the extra and passed to the loader as it is.
		NodesArr nodesArr = (NodesArr) getIntent().getSerializableExtra("nodesArr");
		dao = new MetroDataDao(this);
		loadServices(nodesArr);
	}

	/**
	 * 在后台加载站点周边服务
	 */
	private void loadServices(NodesArr nodesArr)
	{
		TaskExecutorHolder.getInstance().execute(
				new RimLifeServiceLoader(this, nodesArr));
	}

	@Override
	protected void initListener()
	{
		backView.setOnClickListener(this);
	}

	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.do_back:
			finish();
			break;
		}
	}

}
