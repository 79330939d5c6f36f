/*
 * Posted to the UI thread by InfoRefreshThread; it shows a toast and turns off the refresh
 * layout's refreshing indicator.
 */
package com.torreren;

class NoMoreDataRunnable implements Runnable{
    final InfoRefreshThread thread;

    NoMoreDataRunnable(InfoRefreshThread thread){
        this.thread=thread;
    }

    @Override
    public void run() {
        thread.activity.showToast("没有更多了 . . .");
        thread.activity.refreshLayout.setRefreshing(false);
    }
}
