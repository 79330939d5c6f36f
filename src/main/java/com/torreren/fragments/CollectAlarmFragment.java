/*
 * Lists saved routes from HistoryDao and lets the user edit or delete one through a small
 * two-button dialog. Reloads are queued as a CollectAlarmRefresher holding this fragment on the
 * executor from TaskExecutorHolder. The dialog buttons act on selectedCollect, which nothing in
 * this class assigns. String events posted on EventBus ask for a reload, or for every saved route
 * to be wiped first.
 */
package com.torreren.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torreren.CollectEditActivity;
import com.torreren.R;
import com.torreren.adapter.CollectAdapter;
import com.torreren.base.BaseFragment;
import com.torreren.database.HistoryDao;
import com.torreren.entity.Collect;
import com.torreren.util.TaskExecutorHolder;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏车次
 */
public class CollectAlarmFragment extends BaseFragment {

	/**
	 * Root view from createView; initView injects fields from it and looks up the empty-state
	 * layout in it.
	 */
	private View collectView;
	/**
	 * Built on the first showDialog call and reused on every later one.
	 */
	private Dialog dialog;

	HistoryDao collectDao;
	CollectAdapter collectAdapter;
	/**
	 * The adapter gets this exact list instance, so refreshed data has to go into this list, not
	 * into a replacement list.
	 */
	List<Collect> collects = new ArrayList<Collect>();

	@ViewInject(R.id.collect_list)
	ListView collectListView;
	LinearLayout noDataLayout;
	/**
	 * Route the edit and delete buttons act on; when it is null, delete does nothing.
	 */
	Collect selectedCollect;

	private void loadCollects() {

		// Returns without waiting; the refresher gets this fragment and does the reload through
		// the shared executor.
		TaskExecutorHolder.getInstance().execute(new CollectAlarmRefresher(this));
	}

	/**
	 * 删除收藏菜单
	 */
	final void showDialog() {

		// Both buttons send their clicks to this fragment's onClick, which closes the dialog after
		// handling them.
		if (dialog == null) {

			dialog = new Dialog(getActivity(), R.style.dialog);
			dialog.setContentView(R.layout.dialog_collect);
			Button editButton = (Button) dialog.findViewById(R.id.button_edit);
			Button deleteButton = (Button) dialog.findViewById(R.id.button_delete);
			editButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
		}
		dialog.show();
	}

	private void dismissDialog() {

		// onClick calls this after every click, so it checks that the dialog exists and is showing
		// before dismissing it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		collectView = View.inflate(getActivity(), R.layout.fragment_alarm_collect, null);
		return collectView;
	}

	@Override
	protected void initData() {

		// Until the matching unregister in onDestroy, every String posted on the default bus
		// reaches onEventMainThread.
		EventBus.getDefault().register(this);
		collectAdapter = new CollectAdapter(getActivity(), collects);
		collectListView.setAdapter(collectAdapter);
		collectDao = new HistoryDao(getActivity());
		loadCollects();
	}

	@Override
	protected void initListener() {

		collectListView.setOnItemLongClickListener(new CollectAlarmLongClickListener(this));
		collectListView.setOnItemClickListener(new CollectAlarmClickListener(this));
	}

	@Override
	protected void initView() {

		// Fills collectListView from its @ViewInject id; initData and initListener use that field,
		// so this has to run before them.
		ViewUtils.inject(this, collectView);
		noDataLayout = (LinearLayout) collectView.findViewById(R.id.no_data_layout);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// 编辑收藏
		case R.id.button_edit:

			Intent intent = new Intent(getActivity(), CollectEditActivity.class);
			// A Collect object is put as an extra, so Collect has to be Serializable or
			// Parcelable.
			intent.putExtra("mCollect", selectedCollect);
			startActivity(intent);
			break;

		// 删除收藏
		case R.id.button_delete:

			if (selectedCollect != null) {
				// Deletes the row by id, then reloads so the list no longer shows it.
				collectDao.deleteCollect(selectedCollect.getId());
				loadCollects();
			}
			break;

		default:
			break;
		}

		// Runs for every click, including ids that match no case.
		dismissDialog();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called on the main thread for any String on the bus; strings other than these two are
	 * ignored.
	 */
	public void onEventMainThread(String msg) {

		if ("notifyCollect".equals(msg)) {

			loadCollects();

		} else if ("CLEAR_DELETE_COLLECT".equals(msg)) {

			collectDao.clearCollects();
			loadCollects();
		}
	}
}
