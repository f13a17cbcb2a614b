/*
 * Holds a list of headers and copies all of them onto every request it receives, as a request hook
 * for ApiInterceptor.
 */
package com.fenlelia.messaging.core.common.data.base.api

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import okhttp3.Request

class RequestInterceptorHeaders : RequestInterceptor {

    private val globalHeaders: MutableList<RequestHeader> = mutableListOf()

    fun addHeader(header: RequestHeader) = globalHeaders.add(header)

    private fun includeGlobalHeaders(requestBuilder: Request.Builder) {
        // Request.Builder.addHeader appends rather than replaces. A header the request already
        // has, or one added twice here, is therefore sent more than once.
        globalHeaders.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
    }

    override fun intercept(request: Request): Request {
        return request.newBuilder().apply { includeGlobalHeaders(this) }.build()
    }
}
