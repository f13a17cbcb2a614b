package com.fenlelia.android.analytics.optimizely.abtesting

import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the id that Optimizely buckets the user by (the analytics' anonymous id, as the
 * experiment runners use it) with each request, so the back end's experiments put the user in the
 * same variants. Requests go unchanged while there is no anonymous id.
 */
class OptimizelyHeadersInterceptor(
    private val context: Context,
    private val analytics: FenleliaAnalytics,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val userId = runCatching { analytics.anonymousId }.getOrNull()
        if (userId.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_OPTIMIZELY_USER_ID, userId)
                .build()
        )
    }

    companion object {
        const val HEADER_OPTIMIZELY_USER_ID = "X-Optimizely-User-Id"
    }
}
