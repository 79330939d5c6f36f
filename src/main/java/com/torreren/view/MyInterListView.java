/*
 * Outer list that keeps every touch for itself.
 */
package com.torreren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 外层ListView: 拦截触摸事件, 点击行内的列表也算点击该行
 */
public class MyInterListView extends MyListView {

	public MyInterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because it takes every touch, no touch reaches the inner lists, so a tap anywhere in a
		// row clicks that row.
		return true;
	}
}
