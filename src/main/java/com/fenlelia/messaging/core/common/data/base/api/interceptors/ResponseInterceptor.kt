package com.fenlelia.messaging.core.common.data.base.api.interceptors

import okhttp3.Response

/**
 * Interceptor that can manipulate the response of a request before processing it.
 */
interface ResponseInterceptor {

    /**
     * Transforms the [response] before being processed.
     *
     * @return The same response or a new one that will replaces it.
     */
    fun intercept(response: Response): Response
}
