/*
 * Run on the UI thread after a location match. It first selects the matched node on the static
 * metro view, then opens the popup for it through the listener's fragment.
 */
package com.torreren.fragments;

import com.torreren.entity.NodesArr;

class LineQueryNearestRunnable implements Runnable {
	final LineQueryLocationListener outer;
	private final NodesArr node;
	
	LineQueryNearestRunnable(LineQueryLocationListener outerLocationListener,
			NodesArr node) {
		this.outer = outerLocationListener;
		this.node = node;
	}

	@Override
	public void run() {
		LineQueryFragment.metroView.selectNode(node);
		outer.fragment.showPopup(node);
	}
}
