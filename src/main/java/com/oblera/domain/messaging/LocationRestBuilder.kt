/*
 * Gives the inherited RestBuilder a plain OkHttpClient with default settings and no added
 * interceptors.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.base.api.RestBuilder

import okhttp3.OkHttpClient

class LocationRestBuilder(url: String) : RestBuilder(url) {

    override fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient()
    }
}
