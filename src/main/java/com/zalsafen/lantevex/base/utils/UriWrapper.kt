/*
 * Read-only view of a parsed URI's parts and query parameters.
 */
package com.zalsafen.lantevex.base.utils

interface UriWrapper {
    val authority: String?
    val host: String?
    val scheme: String?
    val url : String
    fun getQueryParameter(key: String): String?
}
