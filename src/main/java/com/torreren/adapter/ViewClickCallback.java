/*
 * Receives a clicked view; FunctionAdapter's icons arrive with their position as the view's tag.
 */
package com.torreren.adapter;

import android.view.View;

public interface ViewClickCallback {
	public void onItemClick(View v);
}
