/*
 * In debug builds that are not running tests, rewrites the scheme and host of each outgoing
 * request to a base URL resolved from Koin, keeping the original path and query. Outside that case
 * requests pass through untouched. A substring of the original host decides which BaseUrl supplies
 * the replacement.
 */
package com.fenlelia.lantevex.network.interceptors

import android.net.Uri
import com.zalsafen.lantevex.common.network.BaseUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class EnvironmentHostInterceptor : Interceptor, KoinComponent {

    private val runningTests: Boolean by inject(named("runningTests"))
    private val isDebugBuild: Boolean by inject(named("isDebugBuild"))

    override fun intercept(chain: Interceptor.Chain): Response {
        // A debug build that is running tests also leaves the request unchanged.
        val proceed = if (isDebugBuild && !runningTests) {
            val urlNormalized = getApiUrl(chain.request().url.host)
            chain.proceed(chain.request().buildWithUrl(urlNormalized))
        } else {
            chain.proceed(chain.request())
        }
        return proceed
    }

    /**
     * Checks run top to bottom, so a host containing both "messaging" and "privacyandauth" maps to
     * Messaging; unmatched hosts fall back to ApiGateway.
     */
    private fun getApiUrl(host: String) = when {
        host.contains("messaging") -> get<BaseUrl.Messaging>().url
        host.contains("ptaformbuilder") -> get<BaseUrl.FormBuilder.Form>().url
        host.contains("privacyandauth") -> get<BaseUrl.PrivacyAndAuth>().url
        else -> get<BaseUrl.ApiGateway>().url
    }
}

private fun Request.buildWithUrl(apiUrl: String): Request {
    // The !! calls throw if the configured URL lacks a scheme or host; for example, a bare
    // "example.com" parses with both null.
    val uri = Uri.parse(apiUrl)
    val url = this.url
        .newBuilder()
        .scheme(uri.scheme!!)
        .host(uri.host!!)
        .build()
    return newBuilder().url(url).build()
}
