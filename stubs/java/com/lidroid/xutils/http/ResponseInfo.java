// Stands in for xUtils 2 ResponseInfo: the answer body handed to a callback.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
