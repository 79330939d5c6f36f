/*
 * Dismisses the loading dialog and returns the pager to page 0. It then gives the fragment's
 * alarmData to the LineAlarmFragment at pages index 0 and draws its stations through
 * LineQueryFragment.
 */
package com.torreren.fragments;

class RouteAlarmReset implements Runnable {
    final RouteAlarmFragment fragment;
    RouteAlarmReset(RouteAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingDialog.dismiss();
        fragment.viewPager.setCurrentItem(0);
        // The cast requires pages index 0 to hold a LineAlarmFragment; any other type throws
        // ClassCastException.
        LineAlarmFragment lineAlarm = (LineAlarmFragment) fragment.pages.get(0);
        lineAlarm.setAlarmData(fragment.alarmData);
        LineQueryFragment.drawLinesNodes(fragment.alarmData.getNodesArrs());
    }
}
