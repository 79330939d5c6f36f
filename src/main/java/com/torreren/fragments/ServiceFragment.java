/*
 * Shows a two-column grid of six service entries built in initFunctions, each a Function with an
 * id from 1 to 6, an icon and a label. Taps go to a ServiceItemClickListener that is given this
 * fragment. The fragment supplies methods that listener can reach: openMeCenter, openInfo,
 * openSearchStation and the playPulse press animation.
 */
package com.torreren.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torreren.InfoActivity;
import com.torreren.MeCenterActivity;
import com.torreren.R;
import com.torreren.SearchStationActivity;
import com.torreren.adapter.FunctionAdapter;
import com.torreren.base.BaseFragment;
import com.torreren.entity.Function;
import com.torreren.view.MyGridView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务视图
 */
public class ServiceFragment extends BaseFragment {
	@ViewInject(R.id.gv_function_navigation)
	private MyGridView gridView;
	private View serviceView;
	private FunctionAdapter adapter;
	List<Function> functions;

	/**
	 * Both axes shrink together over 200 ms, then grow back together over the next 200 ms.
	 */
	void playPulse(View target) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.8f);
		ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.8f);
		ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1f);
		ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1f);
		animatorSet.play(scaleXDown).with(scaleYDown);
		// The grow pair is chained after scaleXDown, which plays together with scaleYDown, so the
		// view shrinks first and then grows back.
		animatorSet.play(scaleXUp).with(scaleYUp).after(scaleXDown);
		animatorSet.setDuration(200).start();
	}

	private void initFunctions() {
		// Column width is half the screen width after 30 px; a 720 px screen gives (720 - 30) / 2
		// = 345, and integer division drops any half pixel.
		int screenWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		gridView.setColumnWidth((screenWidth - 30) / 2);
		functions = new ArrayList<Function>();
		// Ids 1 to 6 follow the order listed here.
		functions.add(new Function(1, R.drawable.nav_personal_center_bg, "个人中心"));
		functions.add(new Function(2, R.drawable.nav_rain_manage_bg, "雨伞管理"));
		functions.add(new Function(3, R.drawable.nav_around_life_bg, "周边生活服务"));
		functions.add(new Function(4, R.drawable.nav_exit_info_bg, "出口信息"));
		functions.add(new Function(5, R.drawable.nav_site_service_bg, "站厅服务"));
		functions.add(new Function(6, R.drawable.nav_metro_news_bg, "地铁资讯"));
		// The adapter is created here, so initFunctions must run before initData sets it on the
		// grid.
		adapter = new FunctionAdapter(getActivity(), functions);
	}

	/** 打开个人中心窗口 */
	final void openMeCenter() {
		startActivity(new Intent(getActivity(), MeCenterActivity.class));
	}

	/** 视图创建 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		serviceView = View.inflate(getActivity(), R.layout.fragment_navigation, null);
		// Fills gridView from its @ViewInject id before initData uses it.
		ViewUtils.inject(this, serviceView);
		return serviceView;
	}

	/** 打开地铁信息窗口 */
	protected void openInfo() {
		startActivity(new Intent(getActivity(), InfoActivity.class));
	}

	/**
	 * Opens SearchStationActivity with the service number and title as the extras whichService and
	 * functionName.
	 */
	protected void openSearchStation(int whichService, String title) {
		Intent intent = new Intent(getActivity(), SearchStationActivity.class);
		intent.putExtra("whichService", whichService);
		intent.putExtra("functionName", title);
		startActivity(intent);
	}

	/** 初始化数据 */
	@Override
	protected void initData() {
		initFunctions();
		gridView.setAdapter(adapter);
		// The click listener is set on the adapter rather than on the grid.
		adapter.setItemClickListener(new ServiceItemClickListener(this));
	}

	/** 初始化监听器 */
	@Override
	protected void initListener() {
	}

	/** 初始化控件 */
	@Override
	protected void initView() {
	}

	/** 单击监听 */
	@Override
	public void onClick(View v) {
	}

}
