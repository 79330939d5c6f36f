/*
 * Lists the facilities of one station taken from the "nodesArr" extra. initData shows the loading
 * dialog, creates the DAO and hands a StationServiceLoadTask, given this activity and the station,
 * to the shared executor.
 */
package com.torreren;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.base.BaseActivity;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.NodesArr;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.view.LoadingDialog;

public class StationServiceActivity extends BaseActivity {

	ListView listView;
	Activity activity;
	MetroDataDao helper;
	LinearLayout emptyLayout;

	private TextView backButton;
	LoadingDialog loadingDialog;
	private TextView titleView;

	private void loadServices(final NodesArr nodesArr) {
		TaskExecutorHolder.getInstance().execute(new StationServiceLoadTask(this, nodesArr));
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (TextView) findViewById(R.id.left_back);
		emptyLayout = (LinearLayout) findViewById(R.id.content_layout);
		// The empty-state layout starts hidden; this screen shares activity_service_station with
		// ServiceDesActivity.
		emptyLayout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.service_list);
		loadingDialog = new LoadingDialog(true, true,
				getString(R.string.loading), this);
	}

	@Override
	protected void initData() {
		// The dialog is shown before the load is queued.
		loadingDialog.show();
		activity = this;
		titleView.setText(R.string.serviceList);
		// The station goes straight to the task without a null check.
		NodesArr nodesArr = (NodesArr) getIntent().getSerializableExtra(
				"nodesArr");

		helper = new MetroDataDao(this);

		loadServices(nodesArr);
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_station;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		}
	}

}
