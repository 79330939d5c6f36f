// Stands in for xUtils 2 RequestParams: the headers and body entity of a request.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

public class RequestParams {
	private final List<Header> headers = new ArrayList<Header>();
	private HttpEntity entity;

	public void addHeader(String name, String value) {
		headers.add(new BasicHeader(name, value));
	}

	public void setBodyEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public List<Header> getHeaders() {
		return headers;
	}

	public HttpEntity getEntity() {
		return entity;
	}
}
