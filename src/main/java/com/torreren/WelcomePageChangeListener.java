/*
 * Page listener for the welcome pager that shows or hides the start button when a page is
 * selected; both scroll callbacks do nothing.
 */
package com.torreren;

import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener{

    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // the start button is only shown on the last welcome page
        if (page == activity.fragments.size()-1) {
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button takes no layout space; for example, with
            // three fragments only page 2 shows it.
            activity.startButton.setVisibility(View.GONE);
        }
    }
}
