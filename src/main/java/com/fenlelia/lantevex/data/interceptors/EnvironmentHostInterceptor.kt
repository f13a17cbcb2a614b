/*
 * In debug builds outside tests, sends each request to a base URL chosen by matching its original
 * host, swapping in that URL's scheme and host; otherwise requests pass through unchanged.
 */
package com.fenlelia.lantevex.data.interceptors

import android.net.Uri
import com.zalsafen.lantevex.common.network.BaseUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class EnvironmentHostInterceptor(
    private val isDebugBuild: Boolean,
    private val runningTests: Boolean
) : Interceptor, KoinComponent {
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (isDebugBuild && !runningTests) {
            val apiUrl = getApiUrl(chain.request().url.host)
            chain.proceed(chain.request().buildWithUrl(apiUrl))
        } else {
            chain.proceed(chain.request())
        }
    }

    private fun getApiUrl(host: String): String {

        val scope = when (this) {
            is KoinScopeComponent -> this.scope
            else -> getKoin().scopeRegistry.rootScope
        }

        // The first substring match wins, so "savedsearch" must stay above "search": such a host
        // also contains "search" and would otherwise get the Search URL. Unmatched hosts go to the
        // API gateway.
        return when {
            host.contains("messaging") -> scope.get<BaseUrl.Messaging>().url
            host.contains("ptaformbuilder") -> scope.get<BaseUrl.FormBuilder.Form>().url
            host.contains("privacyandauth") -> scope.get<BaseUrl.PrivacyAndAuth>().url
            host.contains("savedsearch") -> scope.get<BaseUrl.Alerts>().url
            host.contains("search") -> scope.get<BaseUrl.Search>().url
            else -> scope.get<BaseUrl.ApiGateway>().url
        }
    }
}

// Replaces the scheme and host of the request URL with those of the given base URL.
private fun Request.buildWithUrl(apiUrl: String): Request {
    // The original path and query are kept; the !! calls throw if the base URL has no scheme or
    // host.
    val baseUri = Uri.parse(apiUrl)
    val uriBuilder = url.newBuilder()
        .scheme(baseUri.scheme!!)
        .host(baseUri.host!!)
        .build()

    return newBuilder().url(uriBuilder).build()
}
