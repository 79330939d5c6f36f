/*
 * Waits two seconds and then posts a NoMoreDataRunnable to the UI thread; if the sleep is
 * interrupted, the post is skipped.
 */
package com.torreren;

import com.torreren.util2.AppUtil;

class InfoRefreshThread extends Thread{

    final InfoActivity activity;

    InfoRefreshThread(InfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            AppUtil.runOnUiThread(new NoMoreDataRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
