/*
 * A welcome page whose view is the welcom_adapter layout with the welcom_3 image as its
 * background. createView decodes the image from its raw resource stream and keeps the bitmap in a
 * field so that onDestroy can recycle it. The click handler and the three init hooks are empty.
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

public class WelcomFragment3 extends BaseFragment {

	private Bitmap bitmap;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only if it exists and is not already recycled. The field is then
		// set to null, so a repeated call skips it.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private Bitmap loadBitmap(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel instead of four and gives up alpha. For example, a
		// 1080x1920 image needs about 4 MB instead of 8 MB.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// These two flags let the system drop the pixel data and decode it again from the kept
		// input. Android ignores both from Lollipop on.
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream stream = getActivity().getResources().openRawResource(resId);
		Bitmap decoded = BitmapFactory.decodeStream(stream, null, options);
		// The stream is closed after decoding. A failure to close is only printed, and the decoded
		// bitmap is still returned; it is null if decoding failed.
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return decoded;
	}

	/**
	 * View.setBackground needs API 16, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = View.inflate(getActivity(), R.layout.welcom_adapter, null);
		bitmap = loadBitmap(R.drawable.welcom_3);
		view.setBackground(new BitmapDrawable(getResources(), bitmap));
		return view;

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

}
