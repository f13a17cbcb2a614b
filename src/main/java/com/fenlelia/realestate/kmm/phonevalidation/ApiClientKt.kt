@file:JvmName("ApiClientKt")

package com.fenlelia.realestate.kmm.phonevalidation

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.http.HttpHeaders
import kotlin.jvm.JvmName

// Moves the bearer token from the Authorization header to X-Fenlelia-Bearer unless an ASC cookie is present
internal val FenleliaBearer: ClientPlugin<Unit> = createClientPlugin("FenleliaBearer") {
    on(SendingRequest) { request, _ ->
        request.headers[HttpHeaders.Authorization]?.let {
            // The Authorization header is always removed, even when the cookie check below skips
            // adding the replacement.
            request.headers.remove(HttpHeaders.Authorization)
            val cookie = request.headers[HttpHeaders.Cookie]

            if (cookie == null || !cookie.contains("ASC")) {
                // Keeps only the text after the last space, so "Bearer abc" sends "abc".
                request.headers["X-Fenlelia-Bearer"] = it.split(" ").last()
            }
        }
    }
}
