/*
 * Lists past alarm routes stored through HistoryDao and asks for confirmation before one is
 * deleted. Reloads are queued on the shared executor as a HistoryAlarmRefresher that holds this
 * fragment. The list, adapter, DAO and selectedHistory fields are package-visible, so the helper
 * classes built with this fragment can reach them. String events on EventBus cause a reload, or a
 * full clear followed by a reload.
 */
package com.torreren.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreren.R;
import com.torreren.adapter.HistoryAdapter;
import com.torreren.base.BaseFragment;
import com.torreren.database.HistoryDao;
import com.torreren.entity.History;
import com.torreren.util.TaskExecutorHolder;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.AnnotateUtil;
import org.kymjs.kjframe.ui.BindView;

/**
 * 历史闹钟列表
 */
public class HistoryAlarmFragment extends BaseFragment {

	private View historyView;
	
	/**
	 * Built on the first showDeleteDialog call and kept; Cancel only closes it, and OK is handled
	 * by HistoryAlarmDeleteListener.
	 */
	private AlertDialog confirmDialog;
	HistoryDao historyDao;
	HistoryAdapter historyAdapter;
	/**
	 * The adapter keeps this same list instance, so new data has to be written into it.
	 */
	List<History> histories = new ArrayList<History>();
	
	/**
	 * Filled by AnnotateUtil.initBindView in initView, not by findViewById.
	 */
	@BindView(id = R.id.history_list)
	private ListView historyListView;
	
	LinearLayout noDataLayout;

	History selectedHistory;

	/**
	 * Queues a HistoryAlarmRefresher for this fragment and returns at once.
	 */
	final void loadHistories() {

		TaskExecutorHolder.getInstance().execute(new HistoryAlarmRefresher(this));
	}

	
	/**
	 * 确认是否删除
	 */
	final void showDeleteDialog() {
		
		if (confirmDialog == null) {
			
			confirmDialog = new AlertDialog.Builder(getActivity())
				.setMessage("\n" + "确定删除此条历史闹钟吗？" + "\n")
				.setNegativeButton(getString(R.string.cancel), null)
				.setPositiveButton(getString(R.string.ok), new HistoryAlarmDeleteListener(this)).create();
		}
		confirmDialog.show();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		historyView = View.inflate(getActivity(), R.layout.fragment_alarm_history, null);
		return historyView;
	}

	@Override
	protected void initData() {

		// Paired with unregister in onDestroy; between the two, posted Strings reach
		// onEventMainThread.
		EventBus.getDefault().register(this);
		historyAdapter = new HistoryAdapter(getActivity(), histories);
		historyListView.setAdapter(historyAdapter);
		historyDao = new HistoryDao(getActivity());
		loadHistories();
	}

	@Override
	protected void initListener() {
		
		historyListView.setOnItemClickListener(new HistoryAlarmClickListener(this));
		historyListView.setOnItemLongClickListener(new HistoryAlarmLongClickListener(this));
	}

	@Override
	protected void initView() {

		// Has to run before initData and initListener, which both use historyListView.
		AnnotateUtil.initBindView(this, historyView);
		noDataLayout = (LinearLayout) historyView.findViewById(R.id.no_data_layout);
	}

	/**
	 * No view in this class registers this fragment as its click listener.
	 */
	@Override
	public void onClick(View view) {

		
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(String msg) {

		// "notifyHistory" only reloads. "CLEAR_DELETE_HISTORY" removes every history row through
		// the DAO, then reloads.
		if ("notifyHistory".equals(msg)) {
			
			loadHistories();
			
		} else if ("CLEAR_DELETE_HISTORY".equals(msg)) {
			
			historyDao.clearHistory();
			loadHistories();
		}
	}
}
