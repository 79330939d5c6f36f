/*
 * Hosts four tabs in a MyViewPager above a bottom bar: line query, route alarm, metro circle and
 * service. Each tab layout gets its index as its view id, so switchTab can use v.getId() to index
 * the icon, title and fragment lists, re-enable the old tab and disable the new one. Those lists,
 * the pager and the current index are static and rebuilt by initView, so switchTab works only
 * after that. initData keeps every page alive offscreen and opens TopActivity while the
 * NEED_NAVIGATION preference is true.
 */
package com.torreren;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseActivity;
import com.torreren.base.BaseFragment;
import com.torreren.fragments.LineQueryFragment;
import com.torreren.fragments.MetroCircleFragment;
import com.torreren.fragments.RouteAlarmFragment;
import com.torreren.fragments.ServiceFragment;
import com.torreren.view.MyViewPager;
import com.torreren.util2.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

	/**
	 * Static so the static switchTab can reach the tab state; each initView replaces the lists.
	 */
	public static List<LinearLayout> layouts;
	private static List<ImageView> icons;
	private static List<TextView> titles;
	static List<BaseFragment> fragments;
	@ViewInject(R.id.bottom_bar)
	private LinearLayout bottomLayout;
	private static MyViewPager viewPager;
	private static int currentIndex;
	private long lastBackTime;
	private MainPagerAdapter pagerAdapter;

	/**
	 * v must be a tab layout whose id bindTabClicks set to its index 0–3. Integer.MIN_VALUE in
	 * orderType or caseNum means there is no pending route, and only tab 1 uses them. Example: id
	 * 1, orderType 2 and caseNum 0 shows the alarm tab and passes 2 and 0 to
	 * RouteAlarmFragment.planPendingRoute.
	 */
	public static void switchTab(View v, int orderType, int caseNum) {
		MainActivity.icons.get(MainActivity.currentIndex).setEnabled(true);
		MainActivity.titles.get(MainActivity.currentIndex).setEnabled(true);
		MainActivity.icons.get(v.getId()).setEnabled(false);
		MainActivity.titles.get(v.getId()).setEnabled(false);
		currentIndex = v.getId();
		// Tab 0 switches without animation and refreshes the query fragment's endpoints.
		if (currentIndex == 0) {
			MainActivity.viewPager.setCurrentItem(MainActivity.currentIndex, false);
			((LineQueryFragment) fragments.get(0)).refreshEndpoints();
		} else {
			MainActivity.viewPager.setCurrentItem(currentIndex);
		}
		if (currentIndex == 1 && (orderType != Integer.MIN_VALUE) && (caseNum != Integer.MIN_VALUE)) {
			((RouteAlarmFragment) fragments.get(currentIndex)).planPendingRoute(orderType, caseNum);
		}
	}

	/**
	 * Replaces each layout's XML id with its index; switchTab depends on this mapping.
	 */
	private void bindTabClicks() {
		for (int i = 0; i < fragments.size(); i++) {
			LinearLayout layout = layouts.get(i);
			layout.setId(i);
			layout.setOnClickListener(new MainActivityClickListener(this));
		}
	}

	@Override
	protected void initView() {
		ViewUtils.inject(this);
		layouts = new ArrayList<>();
		fragments = new ArrayList<>();
		icons = new ArrayList<>();
		titles = new ArrayList<>();
		currentIndex = 0;
		layouts.add((LinearLayout) findViewById(R.id.tabs_lineinfo_layout));
		layouts.add((LinearLayout) findViewById(R.id.tabs_alarm_layout));
		layouts.add((LinearLayout) findViewById(R.id.tabs_mvp_layout));
		layouts.add((LinearLayout) findViewById(R.id.tabs_service_layout));
		icons.add((ImageView) findViewById(R.id.tabs_lineinfo_icon));
		icons.add((ImageView) findViewById(R.id.tabs_alarm_icon));
		icons.add((ImageView) findViewById(R.id.tabs_mvp_icon));
		icons.add((ImageView) findViewById(R.id.tabs_service_icon));
		titles.add((TextView) findViewById(R.id.tabs_lineinfo_title));
		titles.add((TextView) findViewById(R.id.tabs_alarm_title));
		titles.add((TextView) findViewById(R.id.tabs_mvp_title));
		titles.add((TextView) findViewById(R.id.tabs_service_title));
		viewPager = (MyViewPager) findViewById(R.id.main_viewpager);
		// Line data comes from the launching intent and is also stored in MetroApp.lines before
		// the query fragment is built with it.
		List lines = (List) getIntent().getSerializableExtra("linesArr");
		MetroApp.lines = lines;
		// Fragments are added in tab order; their indices must match layouts, icons and titles.
		LineQueryFragment queryFragment = new LineQueryFragment(lines);
		fragments.add(queryFragment);
		RouteAlarmFragment routeAlarmFragment = new RouteAlarmFragment();
		fragments.add(routeAlarmFragment);
		MetroCircleFragment circleFragment = new MetroCircleFragment();
		fragments.add(circleFragment);
		ServiceFragment serviceFragment = new ServiceFragment();
		fragments.add(serviceFragment);
	}

	@Override
	protected void initData() {
		// A limit of size-1, which is 3, keeps every page alive, so switching tabs does not
		// recreate fragments.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		bindTabClicks();
		// The disabled state marks the selected tab.
		icons.get(currentIndex).setEnabled(false);
		titles.get(currentIndex).setEnabled(false);
		if (PrefsUtil.getBoolean("NEED_NAVIGATION", true)) {
			Intent intent = new Intent(this, TopActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When fragments are on the back stack, back pops one instead of counting toward exit.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				// The first press, or any press more than 2000 ms after the last, only shows a
				// toast: the exit hint once MetroApp.inited is true, otherwise a loading notice. A
				// second press within 2 s finishes. Example: presses at 0 and 1500 ms exit, while
				// presses at 0 and 2500 ms show the toast again.
				if (System.currentTimeMillis() - lastBackTime > 2000L) {
					if (MetroApp.inited) {
						showToast(R.string.back_desktop);
					} else {
						showToast(R.string.local_loading);
					}
					lastBackTime = System.currentTimeMillis();
				} else {
					finish();
				}
			} else {
				getSupportFragmentManager().popBackStack();
			}
			// The bottom bar is made visible again after any back-key handling.
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}
}
