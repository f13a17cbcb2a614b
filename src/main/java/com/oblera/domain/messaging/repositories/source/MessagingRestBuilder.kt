package com.oblera.domain.messaging.repositories.source

import com.oblera.domain.messaging.base.api.RestBuilder
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor
import okhttp3.OkHttpClient

/**
 * Rest builder that adds the messaging request interceptor to the requests.
 */
open class MessagingRestBuilder constructor(
    url: String,
    requestInterceptor: MessagingRequestInterceptor
) : RestBuilder(url) {

    /**
     * The interceptor is registered at construction, so every request built here carries it.
     */
    init {
        addRequestInterceptor(requestInterceptor)
    }

    /**
     * Plain default client; the interceptor is attached through addRequestInterceptor, not here.
     */
    override fun provideOkHttpClient() = OkHttpClient.Builder().build()
}
