package com.zalsafen.lantevex.common.network.interceptors

/**
 * Provides the User-Agent value.
 */
interface UserAgentProvider {
    /**
     * Koin supplies this to UserAgentInterceptor in the network module.
     */
    val userAgent : String
}
