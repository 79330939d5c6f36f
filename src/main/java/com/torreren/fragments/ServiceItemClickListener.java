/*
 * Handles a tap on a service item using the index stored in the view's tag. After the switch,
 * playPulse is called on the tapped view for every index.
 */
package com.torreren.fragments;

import android.view.View;

import com.torreren.R;
import com.torreren.adapter.ViewClickCallback;

class ServiceItemClickListener implements ViewClickCallback {
	final ServiceFragment fragment;
	ServiceItemClickListener(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view) {
		// The tag must hold an Integer. The title is read from functions at that index before the
		// switch, so the index must be inside that list.
		final int index = (Integer) view.getTag();
		final String title = fragment.functions.get(index).getFunctionName();

		// Indexes 2 to 4 open station search with the index as its first argument. An index
		// outside 0 to 5 does nothing here but still reaches playPulse.
		switch (index) {
			case 0:
				fragment.openMeCenter();
				break;
			case 1:
				fragment.showToast(R.string.service_introduce);
				break;
			case 2:
				fragment.openSearchStation(2, title);
				break;
			case 3:
				fragment.openSearchStation(3, title);
				break;
			case 4:
				fragment.openSearchStation(4, title);
				break;
			case 5:
				fragment.openInfo();
				break;
		}

		fragment.playPulse(view);
	}
}
