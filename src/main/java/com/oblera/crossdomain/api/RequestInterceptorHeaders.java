/*
 * Keeps headers registered at configuration time and copies every one onto each request. It
 * returns a rebuilt request and leaves the incoming one as it was.
 */
package com.oblera.crossdomain.api;

import com.fenlelia.messaging.core.common.data.base.api.RequestHeader;
import com.oblera.crossdomain.api.interceptors.RequestInterceptor;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class RequestInterceptorHeaders implements RequestInterceptor {

	private final List<RequestHeader> globalHeaders = new ArrayList<>();

	public void addHeader(RequestHeader header) {
		globalHeaders.add(header);
	}

	private void addGlobalHeaders(Request.Builder requestBuilder) {
		for (RequestHeader header : globalHeaders) {
			// addHeader appends, so a name already on the request ends up with two values.
			requestBuilder.addHeader(header.getName(), header.getValue());
		}
	}

	@Override
	public Request intercept(Request request) {
		Request.Builder requestBuilder = request.newBuilder();

		// apply global
		addGlobalHeaders(requestBuilder);

		return requestBuilder.build();
	}

}
