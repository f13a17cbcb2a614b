package com.fenlelia.lantevex.network.infraestructure.di

/**
 * Lantevex network di parameters names.
 *
 * @property userAgent Parameter that contains the user agent.
 *
 * @see [LantevexNetworkModule]
 */
internal object LantevexNetworkDiParametersName {

    // general
    const val userAgent: String = "userAgent"
    /**
     * These values are Koin qualifier names. A binding and every lookup of it must use the same
     * constant, and no two values may be equal.
     */
    const val impervaProtectedUrls: String = "impervaProtectedUrls"
    const val impervaChallengeUrl: String = "impervaChallengeUrl"
    const val runningTests = "runningTests"
    const val okhttpDiskCacheSize = "okhttpDiskCacheSize"

    // dependencies
    const val authenticatedInterceptors = "lantevexAuthenticatedInterceptors"
    /**
     * Dependency qualifiers carry a "lantevex" prefix that the constant names omit.
     */
    const val apiAuthenticated = "lantevexApiAuthenticated"
    const val privacyAndAuthRetrofit = "lantevexPrivacyAndAuthRetrofit"
    const val retrofit = "lantevexRetrofit"
    const val formBuilderRetrofit = "lantevexFormBuilderRetrofit"
}
