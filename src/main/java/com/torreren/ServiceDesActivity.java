/*
 * Lists the facilities for one service type chosen on the search screen and lets the user filter
 * them by typing. initData shows the loading dialog and reads the ServiceEntity from the "entity"
 * extra. It binds the adapter to serviceList and hands loading to a ServiceLoadTask on the shared
 * executor. Each text change runs a ServiceFilterTask on the UI thread, and both tasks receive
 * this activity. A static block builds allNodes, the stations of every line with repeated nodeIds
 * removed, once per process when the class is first loaded.
 */
package com.torreren;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.adapter.ServiceEntityAdapter;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseActivity;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.entity.ServiceEntity;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceDesActivity extends BaseActivity implements
		android.text.TextWatcher {

	ListView listView;
	List<ServiceEntity> serviceList = new ArrayList<ServiceEntity>();
	ServiceEntityAdapter adapter;
	MetroDataDao helper;
	LinearLayout emptyLayout;

	/**
	 * Static and shared by all instances; it is filled only by the static block below, so
	 * MetroApp.lines must already hold the lines when this class is first touched.
	 */
	static List<NodesArr> allNodes = new ArrayList<NodesArr>();
	List<ServiceEntity> filteredList = new ArrayList<ServiceEntity>();

	LoadingDialog loadingDialog;
	private Activity activity;
	EditText searchEdit;
	private LinearLayout searchLayout;
	ImageView clearButton;
	private Button closeButton;
	private TextView titleView;
	private TextView backButton;

	// 收集所有线路的站点，并按 nodeId 去重
	static {
		allNodes.clear();
		for (LinesArr line : MetroApp.lines) {
			for (NodesArr nodesArr : line.getNodesArr()) {
				allNodes.add(nodesArr);
			}
		}
		// The nested loops keep the first station for each nodeId. j walks down from the end, so
		// removing index j never shifts an entry not yet checked. Example: ids [5, 7, 5, 5] with i
		// = 0 removes indexes 3 and then 2, leaving [5, 7]. The size() bound is re-read on each
		// pass, so the shrinking list is handled.
		for (int i = 0; i < allNodes.size() - 1; i++) {
			for (int j = allNodes.size() - 1; j > i; j--) {
				if (allNodes.get(j).getNodeId() == allNodes.get(i).getNodeId()) {
					allNodes.remove(j);
				}
			}
		}
	}

	private void loadService(final ServiceEntity serviceEntity) {
		TaskExecutorHolder.getInstance().execute(new ServiceLoadTask(this, serviceEntity));
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (TextView) findViewById(R.id.left_back);
		emptyLayout = (LinearLayout) findViewById(R.id.content_layout);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout_include);
		// The included search bar is made visible because this screen filters its list.
		searchLayout.setVisibility(View.VISIBLE);
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		clearButton = (ImageView) findViewById(R.id.clear_search_button);
		closeButton = (Button) findViewById(R.id.cancel_search_button);
		// The empty-state layout starts hidden.
		emptyLayout.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.service_list);

		loadingDialog = new LoadingDialog(true, true,
				getString(R.string.loading), this);
	}

	@Override
	protected void initData() {
		// Shown before the adapter is bound and the background load is queued.
		loadingDialog.show();

		activity = this;
		titleView.setText("服务设施");
		ServiceEntity serviceEntity = (ServiceEntity) getIntent()
				.getSerializableExtra("entity");

		helper = new MetroDataDao(this);

		// serviceList starts empty; its rows come from ServiceLoadTask.
		adapter = new ServiceEntityAdapter(serviceList, activity);
		listView.setAdapter(adapter);

		loadService(serviceEntity);

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		closeButton.setOnClickListener(this);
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
		case R.id.clear_search_button:
			// Clearing the text fires afterTextChanged, which refilters with an empty query.
			searchEdit.setText("");
			break;
		case R.id.cancel_search_button:
			// Cancel closes the screen just like back.
			finish();
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// TextWatcher callbacks arrive on the UI thread, and runOnUiThread runs the task at once
		// when called from that thread, so filtering happens before this method returns.
		runOnUiThread(new ServiceFilterTask(this));

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
