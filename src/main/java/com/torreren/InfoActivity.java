/*
 * Lists SafetyInfo items with pull-to-refresh. initData binds a SafetyAdapter to the infos list
 * and runs InfoLoadTask on the shared executor. A swipe starts an InfoRefreshThread, and item taps
 * go to InfoItemClickListener. The DAO, adapter, list and refresh layout are package-visible
 * fields that these helpers are given access to through this activity.
 */
package com.torreren;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreren.database.MetroDataDao;
import com.torreren.base.BaseActivity;
import com.torreren.adapter.SafetyAdapter;
import com.torreren.entity.SafetyInfo;
import com.torreren.util.TaskExecutorHolder;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	MetroDataDao helper;
	SafetyAdapter infoAdapter;
	/**
	 * The adapter is given this same list in initData, so changes to it appear once the adapter is
	 * notified.
	 */
	List<SafetyInfo> infos = new ArrayList<>();
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private TextView titleView;

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		TextView emptyView = (TextView) findViewById(R.id.empty_info);
		TextView reload = (TextView) findViewById(R.id.safe_reload);
		ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.safe_progress);
		ImageView errorView = (ImageView) findViewById(R.id.safe_error);
		// The reload, empty, progress and error views are all hidden, so only the list shows at
		// start.
		reload.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.info_list);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_refresh);
		refreshLayout.setOnRefreshListener(this);
		// The refresh spinner cycles through these four colours in order.
		refreshLayout.setColorScheme(android.R.color.holo_green_dark, android.R.color.holo_purple, android.R.color.holo_orange_light, android.R.color.holo_blue_light);
		listView.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// Each swipe starts a fresh InfoRefreshThread with this activity.
		new InfoRefreshThread(this).start();
	}

	@Override
	protected void initData() {
		titleView.setText("地铁资讯");
		helper = new MetroDataDao(this);
		infoAdapter = new SafetyAdapter(this, R.layout.item_info, infos);
		listView.setAdapter(infoAdapter);
		TaskExecutorHolder.getInstance().execute(new InfoLoadTask(this));
	}

	@Override
	protected void initListener() {
		listView.setOnItemClickListener(new InfoItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_info;
	}

	@Override
	public void onClick(View v) {
	}
}
