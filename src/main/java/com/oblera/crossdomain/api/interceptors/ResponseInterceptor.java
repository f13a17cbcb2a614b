package com.oblera.crossdomain.api.interceptors;

import com.squareup.okhttp.Response;

/**
 * Class used to intercept the Response
 */
public interface ResponseInterceptor {

	/**
	 * Returns the response handed back; its result is passed to the next interceptor.
	 */
	Response intercept(Response response);

}
