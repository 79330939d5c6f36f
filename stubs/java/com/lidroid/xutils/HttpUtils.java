// Stands in for xUtils 2 HttpUtils: real HTTP through HttpURLConnection off the main thread, answers on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class HttpUtils {
	private int timeout = 15000;
	private int soTimeout = 15000;

	public HttpUtils() {
	}

	public HttpUtils(int connTimeout) {
		this.timeout = connTimeout;
	}

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configSoTimeout(int timeout) {
		this.soTimeout = timeout;
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					final ResponseInfo<T> info = new ResponseInfo<T>((T) request(method, url, params));
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private String request(HttpMethod method, String url, RequestParams params) throws Exception {
		// Only through the configured proxy (the stand-in server), never to the addresses the app names.
		if (System.getProperty("http.proxyHost") == null) {
			throw new HttpException("no http.proxyHost set, not connecting to " + url);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
		try {
			conn.setRequestMethod(method.name());
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(soTimeout);
			HttpEntity entity = null;
			if (params != null) {
				for (Header header : params.getHeaders()) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
				entity = params.getEntity();
			}
			if (entity != null) {
				if (conn.getRequestProperty("Content-Type") == null && entity.getContentType() != null) {
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			if (code >= 300) {
				throw new HttpException(code + " " + conn.getResponseMessage());
			}
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
