/*
 * Pager adapter over WelcomeActivity's fragments list: position i shows fragment i, and the size
 * of the list is the page count.
 */
package com.torreren;

import android.support.v4.app.Fragment;

class WelcomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

    final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity,android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
