/*
 * Builds a Ktor HttpClient on the OkHttp engine and runs the caller's configuration block inside
 * the builder.
 */
@file:JvmName("PlatformKt")

package com.fenlelia.realestate.kmm.phonevalidation

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

internal fun httpClient(
    config: HttpClientConfig<*>.() -> Unit
): HttpClient {
    return HttpClient(OkHttp) {
        config()
    }
}
