/*
 * Keeps the route alarm's tabs in step with its ViewPager. On each page selection it shows the
 * clear button on every page except page 0 and moves the disabled state from the old tab to the
 * new one.
 */
package com.torreren.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

class RouteAlarmPageListener implements ViewPager.OnPageChangeListener {
	final RouteAlarmFragment fragment;

	RouteAlarmPageListener(RouteAlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int pos, float offset,
			int offsetPixels) {}

	// Shows the clear button off the first page and marks the selected tab
	@Override
	public void onPageSelected(int pos) {
		if (pos != 0) {
			fragment.clearButton.setVisibility(View.VISIBLE);
		} else {
			fragment.clearButton.setVisibility(View.GONE);
		}

		// The old tab is re-enabled before the new one is disabled, so only the selected tab ends
		// up disabled. When pos equals currentTab, the tab stays disabled because the second call
		// wins.
		fragment.tabViews.get(fragment.currentTab).setEnabled(true);
		fragment.tabViews.get(pos).setEnabled(false);
		fragment.currentTab = pos;
	}
}
