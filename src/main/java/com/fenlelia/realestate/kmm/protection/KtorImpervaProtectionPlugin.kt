/*
 * Builds a Ktor client plugin that, before each request is sent, asks the provider for a header
 * for the request's full URL and appends it if one is returned.
 */
package com.fenlelia.realestate.kmm.protection

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.headers

public fun createKtorImpervaProtectionPlugin(
    ktorProtectionProvider: KtorProtectionProvider,
): ClientPlugin<Unit> =
    createClientPlugin(name = "KtorImpervaProtection") {
        // A null result leaves the request headers unchanged.
        on(SendingRequest) { request, _ ->
            ktorProtectionProvider
                .getHeader(request.url.toString())
                ?.let { (headerName, headerValue) ->
                    request.headers { append(headerName, headerValue) }
                }
        }
    }
