/*
 * Shows exit information for the station passed under the nodesArr key. initData shows a loading
 * dialog, sets the fields and then hands an ExitInfoLoader, built with this activity and the node,
 * to the shared executor. The list view, DAO, loading dialog and empty layout stay
 * package-visible, and the empty layout starts hidden.
 */
package com.torreren;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.database.MetroDataDao;
import com.torreren.base.BaseActivity;
import com.torreren.entity.NodesArr;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.view.LoadingDialog;

public class ExitInfoActivity extends BaseActivity {

	ListView listView;
	MetroDataDao dao;
	LoadingDialog loadingView;
	Activity activity;
	LinearLayout emptyLayout;
	private TextView backView;
	private TextView titleView;

	/**
	 * Runs through the TaskExecutorHolder singleton, off this method's thread; initData calls it
	 * last, after the loading dialog, activity and dao are set.
	 */
	private void loadInfo(NodesArr nodesArr) {
		TaskExecutorHolder.getInstance().execute(new ExitInfoLoader(this, nodesArr));
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backView = (TextView) findViewById(R.id.titlebar_back);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_nexus_error);
		emptyLayout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list_view);
		// Built in initView so initData can show it before loading starts.
		loadingView = new LoadingDialog(true, true, getString(R.string.loading_tip), this);
	}

	@Override
	protected void initData() {
		loadingView.showLoading();
		activity = this;
		titleView.setText(R.string.line_exit_info);
		Intent intent = getIntent();
		NodesArr nodesArr = (NodesArr) intent.getSerializableExtra("nodesArr");
		dao = new MetroDataDao(this);
		loadInfo(nodesArr);
	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.information_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
