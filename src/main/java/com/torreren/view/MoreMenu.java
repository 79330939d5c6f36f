/*
 * Shows a one-item list dialog; picking the item posts "STOP_ALARM" and then "clearStartEnd" as
 * strings on the default EventBus.
 */
package com.torreren.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torreren.R;

import de.greenrobot.event.EventBus;

/**
 * 更多菜单: 清除路线, 取消
 */
public class MoreMenu implements DialogInterface.OnClickListener {

	public void show(Activity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { "清除路线" }, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** 停止闹钟并清空起止站点 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked: the only item is index 0, and the cancel button has a null
		// listener.
		EventBus.getDefault().post("STOP_ALARM");
		EventBus.getDefault().post("clearStartEnd");
	}
}
