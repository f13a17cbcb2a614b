/*
 * Opens blog article links in the in-app web view. A link matches when its scheme is http or
 * https, its host is the bare domain or a subdomain of it, and its path is under /blog/. Scheme
 * and host are compared case-insensitively, but the path is not.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.base.utils.extensions.getAppName
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class NavigateToBlog(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        // The leading dot in the suffix stops hosts such as xlantevex.es from matching.
        val isBlogHost = host == "lantevex.es" || host.endsWith(".lantevex.es")
        return isBlogHost && uri.path.orEmpty().startsWith("/blog/")
    }

    override fun navigateTo(intent: Intent) {
        // Home tracking is turned off before the web view opens.
        homeNavigationDelegate.trackHome(false)
        preferencesWebViewLauncher.startFrom(
            context,
            context.getAppName(),
            intent.data?.toString().orEmpty()
        )
    }
}
