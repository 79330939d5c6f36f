package com.torreren.base;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/** Sends a GET; the answer reaches the subclass on the main thread, after its constructor has finished. */
public abstract class ApiRequest {

	/**
	 * Creating an instance sends the request at once; there is no separate send step and no way to
	 * send it again.
	 */
	public ApiRequest(String url) {
		new HttpUtils().send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				handleSuccess(responseInfo);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				handleFailure(error, msg);
			}
		});
	}

	public abstract void handleSuccess(ResponseInfo<String> entity);

	public abstract void handleFailure(HttpException exception, String message);
}
