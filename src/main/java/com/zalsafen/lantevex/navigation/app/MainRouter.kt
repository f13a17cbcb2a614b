/*
 * Opens either a deep link, given its id, URL and parameter map, or the Play Store.
 */
package com.zalsafen.lantevex.navigation.app

interface MainRouter {
    fun openDeepLink(id: String, url: String, queryParams: Map<String, Any>)
    fun openPlayStore()
}
