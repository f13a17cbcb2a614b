/*
 * Gives the inherited RestBuilder an OkHttpClient built through OkHttpClient.Builder with no
 * configuration added.
 */
package com.oblera.domain.messaging

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder

import okhttp3.OkHttpClient

class SoftLoggerRestBuilder(url: String) : RestBuilder(url) {

    override fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
