/*
 * Pager adapter that serves the fragments in MainActivity's static fragments list, one page per
 * entry.
 */
package com.torreren;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity,android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to size minus one, as reported by getCount.
        return MainActivity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return MainActivity.fragments.size();
    }

}
