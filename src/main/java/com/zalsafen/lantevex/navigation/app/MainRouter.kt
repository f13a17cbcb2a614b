package com.zalsafen.lantevex.navigation.app

interface MainRouter {
    /**
     * Values in queryParams may be null, so implementations must accept null entries.
     */
    fun openDeepLink(id: String, url: String, queryParams: Map<String, Any?>)
    fun openPlayStore()
}
