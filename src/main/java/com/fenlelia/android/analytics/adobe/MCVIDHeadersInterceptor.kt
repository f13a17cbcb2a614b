package com.fenlelia.android.analytics.adobe

import android.content.Context
import com.adobe.mobile.Config
import com.adobe.mobile.Visitor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the Adobe Marketing Cloud visitor id (MCVID) with each request, so the back end can join
 * its hits to the same Adobe visitor. Requests go unchanged while Adobe knows no visitor id.
 */
class MCVIDHeadersInterceptor(
    private val context: Context,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val mcvid = marketingCloudId()
        if (mcvid.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_MCVID, mcvid)
                .build()
        )
    }

    private fun marketingCloudId(): String? = runCatching {
        Config.setContext(context.applicationContext)
        Visitor.getMarketingCloudId()
    }.getOrNull()

    companion object {
        const val HEADER_MCVID = "X-Adobe-MCVID"
    }
}
