package com.torreren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.u;

import java.util.List;

/**
 * Serves a fixed list of fragments to a pager; a() returns the page at an index and b() the page
 * count.
 */
public class PagerFragmentAdapter extends ac {

	private List<Fragment> fragments;

	public PagerFragmentAdapter(u fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

}
