package com.fenlelia.android.protection.imperva

import com.fenlelia.android.protection.ProtectionProvider

private const val HEADER_NAME = "X-D-Token"

/**
 * Adds the Imperva token to requests whose whole URL matches one of [protectedUrls] (regular
 * expressions); null when the URL is not protected or no token could be obtained.
 */
class ImpervaProtectionProvider(
    private val impervaWrapper: ImpervaSdkWrapper,
    protectedUrls: List<String>
) : ProtectionProvider {

    private val protectedUrlPatterns: List<Regex> = protectedUrls.map { Regex(it) }

    override fun getHeader(url: String): Pair<String, String>? =
        if (isUrlProtected(url)) getHeaderValue()?.let { HEADER_NAME to it } else null

    private fun getHeaderValue(): String? =
        try {
            impervaWrapper.getToken()
        } catch (exception: Exception) {
            null
        }

    private fun isUrlProtected(url: String): Boolean = protectedUrlPatterns.any { it.matches(url) }
}
