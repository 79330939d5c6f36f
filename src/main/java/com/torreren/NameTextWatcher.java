/*
 * Pushes each edit of a text field straight into the activity's collect entry and hands that entry
 * to collectDao.updateCollect.
 */
package com.torreren;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 收藏名称输入时随即保存
 */
class NameTextWatcher implements TextWatcher {
	final CollectEditActivity activity;

	NameTextWatcher(CollectEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs once per change, so each typed character triggers one update call, and leading or
		// trailing spaces never reach the name.
		activity.collect.setName(s.toString().trim());
		activity.collectDao.updateCollect(activity.collect);
	}
}
