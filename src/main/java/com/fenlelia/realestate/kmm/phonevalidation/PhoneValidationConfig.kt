/*
 * Describes the settings a phone validation client needs. It is a sealed class with two variants
 * that share base URLs, a user agent, a protection wrapper and a list of protected URLs. Because
 * the hierarchy is sealed, a `when` on the subtype can be exhaustive when reading each variant's
 * extra credential fields.
 */
package com.fenlelia.realestate.kmm.phonevalidation

import com.fenlelia.realestate.kmm.protection.KtorImpervaSdkWrapper

sealed class PhoneValidationConfig(
    open val baseUrl: PhoneValidationBaseURL,
    open val userAgent: String,
    open val impervaSdkWrapper: KtorImpervaSdkWrapper,
    open val protectedUrls: List<String>
) {

    /**
     * Adds only one extra field, the `hsession` string, to the shared settings.
     */
    data class Habitaclia(
        override val baseUrl: PhoneValidationBaseURL,
        override val userAgent: String,
        override val impervaSdkWrapper: KtorImpervaSdkWrapper,
        override val protectedUrls: List<String>,
        val hsession: String,
    ): PhoneValidationConfig(
        baseUrl = baseUrl,
        userAgent = userAgent,
        impervaSdkWrapper = impervaSdkWrapper,
        protectedUrls = protectedUrls,
    )

    /**
     * Adds a user UID and an authentication token to the shared settings.
     */
    data class Lantevex(
        override val baseUrl: PhoneValidationBaseURL,
        override val userAgent: String,
        override val impervaSdkWrapper: KtorImpervaSdkWrapper,
        override val protectedUrls: List<String>,
        val userUID: String,
        val authenticationToken: String
    ): PhoneValidationConfig(
        baseUrl = baseUrl,
        userAgent = userAgent,
        impervaSdkWrapper = impervaSdkWrapper,
        protectedUrls = protectedUrls,
    )
}
