package com.torreren.fragments;

import com.torreren.entity.NodesArr;

/**
 * Plans the route between the two stations, then dismisses the loading dialog.
 */
class RouteAlarmRefreshRunnable implements Runnable {
	final RouteAlarmFragment fragment;
	private final NodesArr fromNode;
	private final NodesArr toNode;
	private final int startIndex;
	private final int endIndex;
	
	RouteAlarmRefreshRunnable(RouteAlarmFragment fragment, NodesArr from,
			NodesArr to, int startIndex, int endIndex) {
		this.fragment = fragment;
		this.fromNode = from;
		this.toNode = to;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public void run() {
		fragment.planRoute(fromNode, toNode, startIndex, endIndex);
		// Dismissed only after planning, so the dialog stays up for the whole computation.
		fragment.loadingDialog.dismiss();
	}
}
