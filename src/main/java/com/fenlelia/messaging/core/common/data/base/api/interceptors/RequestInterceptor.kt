package com.fenlelia.messaging.core.common.data.base.api.interceptors

import okhttp3.Request

/**
 * Interceptor that can manipulate a request before being send it.
 */
interface RequestInterceptor {

    /**
     * Transforms the [request] before being send.
     *
     * @return The same request or a new one that will replaces it.
     */
    fun intercept(request: Request): Request
}
