/*
 * Turns the site and config values into an HTTP Basic Authorization header value, built again on
 * every read.
 */
package com.zalsafen.lantevex.renotifications.data.datasource.api

import okhttp3.Credentials

class LantevexClientApiCredentials(
    private val site: String,
    private val config: String
) {
    val basicAuthenticationCredentials: String
        get() = Credentials.basic(site, config)
}
