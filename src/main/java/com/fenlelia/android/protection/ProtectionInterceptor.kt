/*
 * Asks the provider for a header keyed on the full request URL and, when one comes back, sends a
 * copy of the request carrying it; otherwise the original request goes on unchanged.
 */
package com.fenlelia.android.protection

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that adds the [ProtectionProvider]'s header to each request it protects.
 */
class ProtectionInterceptor(private val protectionProvider: ProtectionProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader keeps any same-named header already on the request rather than replacing it.
        val protectedRequest = protectionProvider.getHeader(request.url.toString())
            ?.let { (headerName, headerValue) ->
                request.newBuilder().addHeader(headerName, headerValue).build()
            }
        return chain.proceed(protectedRequest ?: request)
    }
}
