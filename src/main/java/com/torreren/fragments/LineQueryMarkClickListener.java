/*
 * A listener bound to one MarkObject. When that mark is clicked, it shows the fragment's popup for
 * the mark's node and ignores the click coordinates.
 */
package com.torreren.fragments;

import com.torreren.entity.MarkObject;
import com.torreren.entity.NodesArr;

class LineQueryMarkClickListener implements MarkObject.MarkClickListener {
	final LineQueryFragment fragment;
	private final MarkObject markObject;

	LineQueryMarkClickListener(LineQueryFragment fragment, MarkObject markObject) {
		this.fragment = fragment;
		this.markObject = markObject;
	}

	@Override
	public void onMarkClick(float x, float y) {
		final NodesArr node = markObject.getNodesArr();
		fragment.showPopup(node);
	}
}
