/*
 * Maps a request URL to one header name and value pair, or null for none.
 */
package com.fenlelia.realestate.kmm.protection

public interface KtorProtectionProvider {
    public fun getHeader(url: String): Pair<String, String>?
}
