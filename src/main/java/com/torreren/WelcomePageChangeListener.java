package com.torreren;

import android.support.v4.view.cb;
import android.view.View;

/**
 * Called on each page change; the start button shows only while the last fragment is selected.
 */
class WelcomePageChangeListener implements cb{

    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int page) {
        // the start button is only shown on the last welcome page
        if (page == activity.fragments.size()-1) {
            // An empty fragment list makes the target index -1, so the button then stays hidden.
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            activity.startButton.setVisibility(View.GONE);
        }
    }
}
