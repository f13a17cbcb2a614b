/*
 * Adds an authentication header from the current session on top of the base headers. It blocks the
 * calling thread so the suspending session lookup can run inside OkHttp's synchronous
 * interception.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader

import java.util.concurrent.CancellationException

import kotlinx.coroutines.runBlocking

import okhttp3.Request

/**
 * Add Authentication Headers to request to backend
 */
open class MessagingRequestInterceptor(
    private val sessionProvider: SessionProvider,
    private val headerName: String,
    private val valuePrefix: String,
    contentTypeHeaderName: String,
    contentTypeHeaderValue: String,
    versionHeader: VersionHeader,
) : BaseMessagingRequestInterceptor(versionHeader, contentTypeHeaderName, contentTypeHeaderValue) {

    override fun intercept(request: Request): Request = runBlocking {
        val requestWithLibrary = super.intercept(request)
        val builder = requestWithLibrary.newBuilder()
        // Cancellation is rethrown so that it still stops the work. Any other failure from the
        // session provider counts as no session, and the request goes on without authentication.
        val token = try {
            sessionProvider.provideSession()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // The header is added only when a session exists and reports a token. Its value is the
        // prefix followed by the token: a prefix "Bearer " and token abc give "Bearer abc".
        if (token != null && token.hasToken) {
            builder.addHeader(headerName, valuePrefix + token.token)
        }
        builder.build()
    }
}
