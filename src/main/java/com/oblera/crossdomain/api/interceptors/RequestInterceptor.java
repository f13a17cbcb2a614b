package com.oblera.crossdomain.api.interceptors;

import com.squareup.okhttp.Request;

/**
 * Class used to intercept the Request
 */
public interface RequestInterceptor {

	/**
	 * Returns the request to send; its result is passed to the next interceptor.
	 */
	Request intercept(Request request);

}
