/*
 * Captures one route request, made of the start and end nodes plus orderType and caseNum. When
 * run, it passes them unchanged to planRoute and then dismisses the loading dialog.
 */
package com.torreren.fragments;

import com.torreren.entity.NodesArr;

class RouteAlarmPlanRunnable implements Runnable {
	final RouteAlarmFragment fragment;
	private final NodesArr fromNode;
	private final NodesArr toNode;
	private final int orderType;
	private final int caseNum;
	
	RouteAlarmPlanRunnable(RouteAlarmFragment fragment, NodesArr from,
			NodesArr to, int orderType, int caseNum) {
		this.fragment = fragment;
		this.fromNode = from;
		this.toNode = to;
		this.orderType = orderType;
		this.caseNum = caseNum;
	}

	@Override
	public void run() {
		fragment.planRoute(fromNode, toNode, orderType, caseNum);
		// The dialog is dismissed only after planRoute returns; if planRoute throws, the dialog
		// stays open.
		fragment.loadingDialog.dismiss();
	}
}
