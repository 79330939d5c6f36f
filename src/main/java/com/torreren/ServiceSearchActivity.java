/*
 * Lets the user pick a facility type, either from a grid of all types or from a list filtered by
 * the typed query, and opens ServiceDesActivity for it. Every onResume hands a
 * ServiceSearchLoadTask to the shared executor. afterTextChanged matches the normalized query
 * against searchKeys. It shows the result list for a non-empty query, or the grid and its header
 * label for an empty one. The two item-click listeners each receive this activity.
 */
package com.torreren;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.adapter.ServiceNameAdapter;
import com.torreren.base.BaseActivity;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.ServiceEntity;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.util2.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchActivity extends BaseActivity implements
		TextWatcher {

	private ImageView clearButton;
	private EditText searchEdit;
	private GridView gridView;
	private TextView headerLabel;

	private TextView backButton;
	ListView resultListView;

	private TextView titleView;
	ServiceNameAdapter listAdapter;
	ServiceNameAdapter gridAdapter;
	MetroDataDao helper;


	/**
	 * Backing list of listAdapter; it is cleared and refilled on every text change.
	 */
	private List<ServiceEntity> matchedList = new ArrayList<ServiceEntity>();
	List<ServiceEntity> allServices = new ArrayList<ServiceEntity>();
	/**
	 * Read in step with allServices: searchKeys.get(i) is the match key for allServices.get(i), so
	 * both lists must share order and searchKeys needs at least as many entries.
	 */
	List<String> searchKeys = new ArrayList<String>();


	private InputMethodManager inputMethodManager;
	private Button closeButton;

	/**
	 * ServiceDesActivity reads this entity back from the "entity" extra.
	 */
	protected void openServiceDetail(ServiceEntity serviceEntity) {
		Intent intent = new Intent(this, ServiceDesActivity.class);
		intent.putExtra("entity", serviceEntity);
		startActivity(intent);
	};

	private void loadServices() {
		TaskExecutorHolder.getInstance().execute(new ServiceSearchLoadTask(ServiceSearchActivity.this));
	}

	@Override
	protected void initView() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (TextView) findViewById(R.id.left_back);
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		clearButton = (ImageView) findViewById(R.id.clear_search_button);
		closeButton = (Button) findViewById(R.id.cancel_search_button);
		gridView = (GridView) findViewById(R.id.service_grid);
		headerLabel = (TextView) findViewById(R.id.label_text);
		resultListView = (ListView) findViewById(R.id.result_list);
	}

	@Override
	protected void initData() {
		titleView.setText("公共设施查询");
		headerLabel.setText("服务设施");
		searchEdit.setHint("搜索服务设施");

		helper = new MetroDataDao(this);
		listAdapter = new ServiceNameAdapter(this, matchedList);
		gridAdapter = new ServiceNameAdapter(this, allServices);

		resultListView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		closeButton.setOnClickListener(this);
		resultListView
				.setOnItemClickListener(new ServiceSearchResultClickListener(
						ServiceSearchActivity.this));
		gridView.setOnItemClickListener(new ServiceSearchGridClickListener(
				ServiceSearchActivity.this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_search;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		case R.id.clear_search_button:
			searchEdit.setText("");
			break;
		case R.id.cancel_search_button:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load is queued on every resume, not only on first start, so allServices and
		// searchKeys are rebuilt each time the screen returns.
		loadServices();
	}

	@Override
	protected void onStop() {
		// Any exception from the keyboard call is logged and swallowed, so super.onStop() is
		// always reached.
		try {
			inputMethodManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Cleared first, so both branches start from an empty result list.
		matchedList.clear();
		String keyWords = searchEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(keyWords)) {
			clearButton.setVisibility(View.VISIBLE);

			resultListView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			headerLabel.setVisibility(View.GONE);

			// Only the query is normalized here; searchKeys entries are compared as stored.
			String key = PinyinUtils.normalize(keyWords);

			for (int i = 0; i < allServices.size(); i++) {
				ServiceEntity serviceEntity = allServices.get(i);
				String searchKey = searchKeys.get(i);
				// Containment in either direction counts. With key "ab", a stored key "abc"
				// matches. With key "abcd", the shorter stored key "abc" matches too. An empty
				// stored key matches any query.
				if (searchKey.contains(key) || key.contains(searchKey)) {
					matchedList.add(serviceEntity);
				}
			}

			// The same list object is reassigned, so the adapter keeps pointing at matchedList
			// before the refresh.
			listAdapter.entities = matchedList;
			listAdapter.notifyDataSetChanged();
		} else {
			clearButton.setVisibility(View.GONE);
			resultListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			headerLabel.setVisibility(View.VISIBLE);

			// With an empty query matchedList is already empty here, so the hidden list is cleared
			// while the full grid shows.
			listAdapter.entities = matchedList;
			listAdapter.notifyDataSetChanged();
		}
	}

}
