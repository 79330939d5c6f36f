/*
 * When the station popup is dismissed, clears the selection on the static metro view, so a node
 * selected together with the popup does not stay selected.
 */
package com.torreren.fragments;

import android.widget.PopupWindow;

class LineQueryPopupDismissListener implements PopupWindow.OnDismissListener {
	final LineQueryFragment fragment;
	
	LineQueryPopupDismissListener(LineQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		LineQueryFragment.metroView.clearSelection();
	}
}
