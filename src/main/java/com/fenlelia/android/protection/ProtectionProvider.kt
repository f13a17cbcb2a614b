package com.fenlelia.android.protection

/**
 * Gives the protection header that a request to a URL carries.
 */
interface ProtectionProvider {
    /**
     * Header name and value to add, or null to add nothing.
     */
    fun getHeader(url: String): Pair<String, String>?
}
