/*
 * Builds one white-text label per LineStation in a horizontal row, with 6dp padding and right
 * margin. Each label takes its name and color from the MetroApp.lines entry whose line id equals
 * getLineNumber.
 */
package com.torreren.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.application.MetroApp;
import com.torreren.entity.LineStation;
import com.torreren.entity.LinesArr;

import java.util.List;

/**
 * 站点所属线路: 每条线路一个线路颜色的标签
 */
public class StationLineView extends LinearLayout {

	public StationLineView(Context context, List<LineStation> lineStations) {
		super(context);
		setOrientation(HORIZONTAL);
		int pad = (int) (6 * getResources().getDisplayMetrics().density);
		for (LineStation lineStation : lineStations) {
			TextView badge = new TextView(context);
			badge.setTextColor(Color.WHITE);
			badge.setPadding(pad, pad / 2, pad, pad / 2);
			badge.setText(lineStation.getLineNumber() + "号线");
			badge.setBackgroundColor(Color.GRAY);
			// There is no break, so the last matching line sets the label.
			for (LinesArr line : MetroApp.lines) {
				if (line.getLineId() == lineStation.getLineNumber()) {
					badge.setText(line.getNameCn());
					badge.setBackgroundColor(Color.parseColor(line.getColor()));
				}
			}
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.rightMargin = pad;
			addView(badge, params);
		}
	}
}
