/*
 * Base fragment that builds its view through createView and keeps it in rootView. It then runs
 * initView, initData and initListener in that order before returning the view to the framework.
 */
package com.torreren.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is assigned before the hooks run, so initView can find child views through it.
		rootView = createView(inflater, container, savedInstanceState);
		initView();
		initData();
		initListener();
		return rootView;
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListener();

	public void showToast(int resId) {
		// getActivity() is null while the fragment is detached, so toasts need an attached
		// fragment.
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
