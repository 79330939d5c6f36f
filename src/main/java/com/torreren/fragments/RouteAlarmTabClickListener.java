/*
 * Switches the pager to the page whose index equals the clicked view's id, so each tab view's id
 * must equal its page position.
 */
package com.torreren.fragments;

import android.view.View;

class RouteAlarmTabClickListener implements View.OnClickListener {
	final RouteAlarmFragment fragment;
	
	RouteAlarmTabClickListener(RouteAlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.viewPager.setCurrentItem(view.getId());
	}
}
