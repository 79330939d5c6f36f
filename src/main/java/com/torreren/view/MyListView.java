/*
 * A list that measures every row at full height and never takes focus.
 */
package com.torreren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表项内的ListView: 显示全部行, 不获取焦点, 使外层列表能收到该行的点击
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without focus it cannot take the row's focus, so the outer list still receives item
		// clicks.
		setFocusable(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The huge AT_MOST height makes ListView measure every row instead of one screen's worth.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
