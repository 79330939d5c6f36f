/*
 * Shows the second welcome page: the same fragment_welcome layout as the first, with a bitmap
 * decoded from iv_welcom2_bg as its background, recycled on destroy.
 */
package com.torreren.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torreren.R;
import com.torreren.base.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * 引导页2视图
 */
public class WelcomFragment2 extends BaseFragment {

	private Bitmap background;

	private Bitmap loadBitmap(int resource) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream inputStream = getActivity().getResources().openRawResource(resource);
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		try {
			// A close failure is printed and ignored; the bitmap is returned either way, and it is
			// null if decoding failed.
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/** 设置视图 */
	@Override
	@SuppressLint("NewApi")
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_welcome, null);
		background = loadBitmap(R.drawable.iv_welcom2_bg);
		// View.setBackground requires API 16, hence the NewApi suppression on this method.
		view.setBackground(new BitmapDrawable(getResources(), background));
		return view;
	}

	/**
	 * Nothing to load, wire or look up: the background is the whole page.
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onClick(View v) {
	}
	
	/** 回收背景位图 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips a null or already recycled bitmap, then drops the reference after recycling.
		if (background != null && !background.isRecycled()) {
			background.recycle();
			background = null;
		}
	}

}
