package com.torreren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments to a pager; getItem() returns the page at an index and
 * getCount() the page count.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public PagerFragmentAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
