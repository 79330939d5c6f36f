/*
 * Shows every metro line with its stations in an expandable list and hands a chosen station on to
 * other screens. The launching intent may carry "whichService" and "functionName" extras. initData
 * reads them into fields, sets the title from them and binds an adapter built over MetroApp.lines.
 * Child clicks go to a StationChildClickListener that receives this activity, while the two
 * title-bar buttons are handled in onClick.
 */
package com.torreren;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torreren.adapter.StationExpandableAdapter;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseActivity;
import com.torreren.entity.NodesArr;

public class SearchStationActivity extends BaseActivity {

	private TextView titleView;
	private TextView backButton;
	private TextView serviceButton;
	private ExpandableListView stationList;

	StationExpandableAdapter adapter;

	/**
	 * Defaults to 2 when the launching intent carries no "whichService" extra.
	 */
	int serviceType;
	private String functionName;

	protected void openServiceSearch() {
		Intent intent = new Intent(this, ServiceSearchActivity.class);
		startActivity(intent);
	};

	/**
	 * Each open method passes the station under the extra key "nodesArr", the same key
	 * StationInfoActivity and StationServiceActivity read back.
	 */
	void openStationService(NodesArr nodesArr) {
		Intent intent = new Intent(this, StationServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	};

	final void openRimLifeService(NodesArr nodesArr) {
		Intent intent = new Intent(this, RimLifeServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	};

	void openExitInfo(NodesArr nodesArr) {
		Intent intent = new Intent(this, ExitInfoActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (TextView) findViewById(R.id.left_back);
		serviceButton = (TextView) findViewById(R.id.right_setting);
		stationList = (ExpandableListView) findViewById(R.id.station_list);
		// Passing null removes the default expand/collapse indicator drawn on each line row.
		stationList.setGroupIndicator(null);
	}

	@Override
	protected void initData() {
		serviceType = getIntent().getIntExtra("whichService", 2);
		functionName = getIntent().getStringExtra("functionName");
		// The ternary binds looser than +, so the suffix is appended only to functionName: "出口"
		// gives "出口查询", while null or empty gives the fixed title "站点查询".
		titleView.setText(TextUtils.isEmpty(functionName) ? "站点查询" : functionName
				+ "查询");

		adapter = new StationExpandableAdapter(this, MetroApp.lines);
		stationList.setAdapter(adapter);

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
		stationList.setOnChildClickListener(new StationChildClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_station;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;

		// The right title button opens the facility search screen.
		case R.id.right_setting:
			openServiceSearch();
			break;
		}
	}

}
