/*
 * Wraps a list of request hooks and a list of response hooks into one OkHttp interceptor. Both
 * lists are mutable and are read on every call, so hooks added after a client is built still take
 * effect. Each hook gets the output of the one before it.
 */
package com.fenlelia.messaging.core.common.data.base.api

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.base.api.interceptors.ResponseInterceptor
import okhttp3.Interceptor
import okhttp3.Response

open class ApiInterceptor(
    private val requestInterceptors: MutableList<RequestInterceptor> = mutableListOf(),
    private val responseInterceptors: MutableList<ResponseInterceptor> = mutableListOf()
) : Interceptor {
    open fun addRequestInterceptor(interceptor: RequestInterceptor) {
        requestInterceptors.add(interceptor)
    }

    open fun addResponseInterceptor(interceptor: ResponseInterceptor) {
        responseInterceptors.add(interceptor)
    }

    /**
     * Request hooks run in the order they were added. The chain proceeds exactly once with the
     * final request. Response hooks then run in order on the response that comes back.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        requestInterceptors.forEach {
            request = it.intercept(request)
        }

        var response = chain.proceed(request)
        responseInterceptors.forEach {
            response = it.intercept(response)
        }
        return response
    }
}
