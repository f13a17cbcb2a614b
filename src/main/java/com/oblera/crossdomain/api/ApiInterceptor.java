package com.oblera.crossdomain.api;

import com.oblera.crossdomain.api.interceptors.RequestInterceptor;
import com.oblera.crossdomain.api.interceptors.ResponseInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class designed to intercept the requests and the responses. Allow to modify the requests and the response to apply custom behavior before return to the caller.
 */
class ApiInterceptor implements Interceptor {

	private final List<RequestInterceptor> requestInterceptors = new ArrayList<>();
	private final List<ResponseInterceptor> responseInterceptors = new ArrayList<>();

	public void addRequestInterceptor(RequestInterceptor requestInterceptor) {
		this.requestInterceptors.add(requestInterceptor);
	}

	public void addResponseInterceptor(ResponseInterceptor responseInterceptor) {
		this.responseInterceptors.add(responseInterceptor);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		for (RequestInterceptor interceptor : requestInterceptors) {
			request = interceptor.intercept(request);
		}

		// Only the fully rewritten request is sent; with no interceptors it is the original.
		Response response = chain.proceed(request);

		for (ResponseInterceptor interceptor : responseInterceptors) {
			response = interceptor.intercept(response);
		}

		return response;
	}

}
