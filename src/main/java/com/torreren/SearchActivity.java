/*
 * Searches stations by pinyin and then either returns the picked station or opens a station
 * service screen. A static initializer builds one deduplicated list of every station in
 * MetroApp.lines together with a matching list of pinyin strings, once per process. Each text
 * change rebuilds matchedStations by comparing the input's pinyin with each station's pinyin.
 * Picking a result deletes any existing history row for that node id, inserts it again, reloads
 * stations and routes the pick. loadStations hands this activity to a SearchLoader run on the
 * shared executor, both on every resume and after each pick.
 */
package com.torreren;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.adapter.HotStationAdapter;
import com.torreren.application.MetroApp;
import com.torreren.database.HistoryDao;
import com.torreren.base.BaseActivity;
import com.torreren.util.TaskExecutorHolder;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;
import com.torreren.util2.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找站点
 * 当 needCallBack 为 true 时把选中的站点作为结果返回
 */
public class SearchActivity extends BaseActivity implements TextWatcher,AdapterView.OnItemClickListener	{

	private TextView backView;
	private TextView titleView;
	private Button searchButton;
	private EditText searchInput;
	private ImageView clearButton;
	private GridView hotGrid;
	private TextView hotTitle;
	private ListView resultList;

	private boolean needCallBack;
	private int whichService;
	
	private HotStationAdapter resultAdapter;
	private InputMethodManager inputManager;
	HotStationAdapter hotAdapter;
	HistoryDao history;
	/**
	 * The list is static, so it is built once when the class loads and shared by all instances; it
	 * reads MetroApp.lines at that moment.
	 */
	private static List<NodesArr> allStations = new ArrayList<NodesArr>();
	/**
	 * Holds the pinyin of allStations at the same index; the search loop depends on the two lists
	 * staying aligned.
	 */
	private static List<String> allStationPinyins = new ArrayList<String>();
	private List<NodesArr> matchedStations = new ArrayList<NodesArr>();
	List<NodesArr> hotStations = new ArrayList<NodesArr>();
	
	static	{
		allStations.clear();
		for (LinesArr linesArr : MetroApp.lines) {
			for (NodesArr nodesArr : linesArr.getNodesArr()) {
				allStations.add(nodesArr);
			}
		}
		
		// Removes each later entry that shares a node id with an earlier one. j scans from the end
		// so removals never shift indexes still to be checked. For example, ids [5,7,5,5] become
		// [5,7], keeping the first occurrence.
		for (int i = 0; i < allStations.size() - 1; i++) {
			for (int j = allStations.size() - 1; j > i; j--) {
				if(allStations.get(j).getNodeId() == allStations.get(i).getNodeId())	{
					allStations.remove(j);
				}
			}
		}
		
		// Pinyin is computed after deduplication so each index lines up with allStations.
		for (NodesArr nodesArr : allStations) {
			allStationPinyins.add(PinyinUtils.toPinyin(nodesArr.getNameCn()));
		}
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_search;
	}

	@Override
	protected void initView()
	{
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		titleView = (TextView) findViewById(R.id.title_view);
		backView = (TextView) findViewById(R.id.do_back);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.clear_input);
		searchButton = (Button) findViewById(R.id.search_button);
		hotGrid = (GridView) findViewById(R.id.hot_station_grid);
		hotTitle = (TextView) findViewById(R.id.hot_title);
		
		resultList = (ListView) findViewById(R.id.result_list);
		// Both adapters are the same class; resultAdapter is bound to matchedStations, which
		// afterTextChanged mutates in place.
		resultAdapter	=	new  HotStationAdapter(this,matchedStations);
		hotAdapter = new HotStationAdapter(this, hotStations);
		hotGrid.setAdapter(hotAdapter);
		resultList.setAdapter(resultAdapter);
	}

	@Override
	protected void initData()
	{
		 // When needCallBack is true, a picked station is returned as the result instead of
		 // opening a service screen.
		 needCallBack = getIntent().getBooleanExtra("needCallBack", false);
		 
		 String functionName = getIntent().getStringExtra("functionName");
		 titleView.setText(TextUtils.isEmpty(functionName) ? "站点查询" : functionName + "查询");
		 // whichService defaults to 3, the exit-info screen; 2 opens nearby life services, 4 opens
		 // station services, and any other value does nothing on a pick.
		 whichService = getIntent().getIntExtra("whichService", 3);
		 
		 history = new HistoryDao(this);
	}

	@Override
	protected void initListener()
	{
		backView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		resultList.setOnItemClickListener(this);
		hotGrid.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.do_back:
			finish();
			break;

		// The search button only closes the screen, the same as back.
		case R.id.search_button:
			finish();
			break;

		case R.id.clear_input:
			searchInput.setText("");
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// 内容将发生变化前
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// 内容发生变化中
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		// 内容发生变化后
		matchedStations.clear();
		// The match list is cleared first so each change starts fresh; the trimmed text is read
		// from the field rather than from s.
		String keyWord = searchInput.getText().toString().trim();
		// Empty input hides the results and the clear button, shows the hot grid, and pushes the
		// now-empty list to the adapter.
		if(TextUtils.isEmpty(keyWord))	{
			
			clearButton.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			hotGrid.setVisibility(View.VISIBLE);
			hotTitle.setVisibility(View.VISIBLE);
			resultAdapter.nodes = matchedStations;
			resultAdapter.notifyDataSetChanged();
			return;
		}
		
		clearButton.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.VISIBLE);
	    hotGrid.setVisibility(View.GONE);
		hotTitle.setVisibility(View.GONE);
		
		// A station matches when either pinyin string contains the other. For example, input
		// pinyin abc matches a station pinyin of xabcx and also one of ab, so typing past a full
		// station name keeps that station listed.
		keyWord = PinyinUtils.toPinyin(keyWord);
		for(int i = 0; i < allStations.size(); i++)	{
			NodesArr station = allStations.get(i);
			String sPinyin = allStationPinyins.get(i);
			if(sPinyin.contains(keyWord) || keyWord.contains(sPinyin))	{
				matchedStations.add(station);
			}
		}
		resultAdapter.nodes = matchedStations;
		resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 站点被点击
		NodesArr nodesArr = resultAdapter.getNode(position);
		// Any existing history row for the node id is deleted before inserting, so the station is
		// stored once.
		NodesArr historyNode = history.findSearchNode(nodesArr.getNodeId());
		if(historyNode != null)	{
			history.deleteSearchNode(historyNode.getNodeId());
		}
		history.insertSearchNode(nodesArr);
		// History is reloaded in the background while the pick is being handled.
		loadStations();
		handleStationClick(nodesArr);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume refreshes history after returning from a service screen.
		loadStations();
	}
	
	/**
	 * 处理被点击的站点
	 */
	void handleStationClick(NodesArr nodesArr)	{
		if(needCallBack)	{
			returnStationResult(nodesArr);
		}else	{
			// Only cases 2, 3 and 4 open a screen.
			switch (whichService) {
			
			case 3:
				openExitInfo(nodesArr);
				break;
				
			case 2:
				openRimLifeService(nodesArr);
				break;

			case 4:
				openStationService(nodesArr);
				break;
			}
		}
	}
	
	/**
	 * 查询站点服务
	 */
	private void openStationService(NodesArr nodesArr)	{
		Intent intent = new Intent(this, StationServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	/**
	 * 打开站点周边生活资讯服务
	 */
	private void openRimLifeService(NodesArr nodesArr)	{
		Intent intent = new Intent(this, RimLifeServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}
	
	/**
	 * 打开站点出口信息
	 */
	private void openExitInfo(NodesArr nodesArr)	{
		Intent intent = new Intent(this, ExitInfoActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}
	
	@Override
	protected void onStop()
	{
		// Hiding the keyboard is wrapped so that a failure there is only logged and onStop still
		// reaches super.
		try{
			inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0) ;
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onStop();
	}
	
	/**
	 * 加载站点历史信息
	 */
	private void loadStations() {
		TaskExecutorHolder.getInstance().execute(new SearchLoader(this));
	}
	
	/**
	 * 回调显示站点结果
	 */
	private void returnStationResult(NodesArr nodesArr)	{
		Intent intent = new Intent();
		intent.putExtra("nodesArr", nodesArr);
		// Result code 0 carries the station under the nodesArr key, the same key the service
		// screens read.
		setResult(0, intent);
		finish();
	}
}
