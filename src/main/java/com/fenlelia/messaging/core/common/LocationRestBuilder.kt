/*
 * Builds REST clients for the given base URL on top of an OkHttpClient with default settings.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import okhttp3.OkHttpClient

class LocationRestBuilder(baseUrl: String) : RestBuilder(baseUrl) {

    override fun provideOkHttpClient() = OkHttpClient()
}
