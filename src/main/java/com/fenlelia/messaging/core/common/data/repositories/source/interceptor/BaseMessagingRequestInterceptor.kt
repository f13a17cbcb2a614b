/*
 * Copies each outgoing request and adds the version header and a configurable content-type header.
 * Subclasses call intercept first and add their own headers to the result.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader

import okhttp3.Request

open class BaseMessagingRequestInterceptor(
    private val versionHeader: VersionHeader,
    private val contentTypeHeaderName: String,
    private val contentTypeHeaderValue: String,
) : RequestInterceptor {

    override fun intercept(request: Request): Request {
        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so a request that already has either header ends
        // up with two entries for it.
        builder.addHeader(MESSAGING_APP_VERSION_HEADER, versionHeader.versionHeaderValue)
        builder.addHeader(contentTypeHeaderName, contentTypeHeaderValue)
        return builder.build()
    }
}
