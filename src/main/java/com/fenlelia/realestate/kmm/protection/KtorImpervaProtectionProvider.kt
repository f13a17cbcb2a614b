/*
 * Supplies the X-D-Token header only for URLs that match a configured pattern, taking its value
 * from the SDK wrapper.
 */
package com.fenlelia.realestate.kmm.protection

import kotlin.text.Regex

private const val HEADER_NAME = "X-D-Token"

public class KtorImpervaProtectionProvider(
    private val ktorImpervaSdkWrapper: KtorImpervaSdkWrapper,
    private val impervaProtectedUrls: List<String>
) : KtorProtectionProvider {
    override fun getHeader(url: String): Pair<String, String>? =
        if (isUrlProtected(url)) {
            getHeaderValue()?.let {
                HEADER_NAME to it
            }
        } else {
            null
        }

    private fun getHeaderValue(): String? =
        try {
            ktorImpervaSdkWrapper.getToken()
        } catch (exception: Exception) {
            null
        }

    private fun isUrlProtected(url: String): Boolean =
        if (impervaProtectedUrls.isEmpty()) {
            // No protected URLs configured: no request gets the header
            false
        } else {
            impervaProtectedUrls.any {
                // Each entry is a regular expression that must match the whole URL; "api/.*"
                // matches "api/phone" but not "v1/api/phone".
                Regex(it).matches(url)
            }
        }

}
