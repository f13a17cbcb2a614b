/*
 * Read-only view of a parsed URI's parts and full string.
 */
package com.fenlelia.realestate.core.utils

interface UriWrapper {

    fun getHost(): String?

    fun getScheme(): String?

    fun getAuthority(): String?

    fun getQueryParameter(key: String): String?

    fun getUrl(): String
}
