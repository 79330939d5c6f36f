/*
 * Places children left to right and wraps to a new row when the next one would pass the width;
 * onMeasure and onLayout share arrange, so the reported height and the positions always agree.
 */
package com.torreren.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局: 子控件从左到右排列, 放不下时换到下一行
 */
public class FlowLayout extends ViewGroup {

	private final int spacing;

	public FlowLayout(Context context) {
		super(context);
		spacing = (int) (5 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width nothing wraps, so every child stays on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
		setMeasuredDimension(width, resolveSize(arrange(maxWidth, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		arrange(r - l, true);
	}

	/** 逐行排列子控件, 返回总高度 */
	private int arrange(int maxWidth, boolean layout) {
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// x > 0 keeps an oversized child at a row start instead of leaving an empty row. With
			// maxWidth 300, widths 200 and 150 and spacing 15, the second child would start at
			// 215; 365 > 300, so it wraps.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
		return y + rowHeight;
	}
}
