package com.zalsafen.lantevex.common.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the [UserAgentProvider]'s value as the User-Agent header of every request.
 */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgentProvider.userAgent)
                .build()
        )
}
