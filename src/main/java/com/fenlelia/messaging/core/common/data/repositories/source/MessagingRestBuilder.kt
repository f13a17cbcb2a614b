/*
 * REST builder for the given base URL that registers the messaging request interceptor during
 * construction. It is open for subclasses.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import okhttp3.OkHttpClient

open class MessagingRestBuilder(
    url: String,
    requestInterceptor: MessagingRequestInterceptor
) : RestBuilder(url) {

    init {
        addRequestInterceptor(requestInterceptor)
    }

    /**
     * Builds a new OkHttpClient with default settings on every call.
     */
    override fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .build()
}
