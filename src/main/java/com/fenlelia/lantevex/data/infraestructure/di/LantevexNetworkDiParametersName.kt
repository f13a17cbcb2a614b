/*
 * Holds the string qualifiers that name the network layer's dependency-injection bindings, so code
 * that registers a binding and code that looks it up can use the same constant; being internal, it
 * is visible only inside this module.
 */
package com.fenlelia.lantevex.data.infraestructure.di

internal object LantevexNetworkDiParametersName {

    const val privateAdsRetrofit = "lantevexPrivateAdsRetrofit"
    const val apiAuthenticated = "lantevexApiAuthenticated"
    const val retrofit = "lantevexRetrofit"
    const val searchRetrofit = "lantevexSearchRetrofit"
    const val searchAuthenticatedRetrofit = "lantevexSearchAuthenticatedRetrofit"
    const val formBuilderRetrofit = "lantevexFormBuilderRetrofit"
    /**
     * Not every value carries the lantevex prefix, so the constant name does not predict the
     * string; lookups match on the exact value.
     */
    const val brandingProductsRetrofit = "brandingProductsRetrofit"
    const val privacyAndAuthRetrofit = "lantevexPrivacyAndAuthRetrofit"
    const val authenticatedPrivacyAndAuthRetrofit = "authenticatedPrivacyAndAuthRetrofit"
    const val authenticatedPrivateAdsRetrofit = "authenticatedPrivateAdsRetrofit"

    const val userAgent = "userAgent"
    const val runningTests = "runningTests"
    const val okhttpDiskCacheSize = "okhttpDiskCacheSize"
    const val authenticatedInterceptors = "lantevexAuthenticatedInterceptors"

    const val baseUrls = "baseUrls"
    /**
     * impervaProtectedUrls and impervaChallengeUrl equal the named literals in protectionModule,
     * which does not use these constants, so changing a value here alone breaks that lookup.
     */
    const val impervaProtectedUrls = "impervaProtectedUrls"
    const val impervaChallengeUrl = "impervaChallengeUrl"
}
