/*
 * Opens blog web links in the in-app web view and reports that the screen shown is not home.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.base.utils.extensions.getAppName
import com.zalsafen.lantevex.preferences.view.PreferencesWebViewActivity

class NavigateToBlog(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.data?.isBlogUri() ?: false
    }

    private fun Uri.isBlogUri(): Boolean {
        val uriScheme = scheme?.lowercase() ?: return false
        val uriHost = host?.lowercase() ?: return false
        val isWebScheme = uriScheme == "https" || uriScheme == "http"
        // Subdomains of the blog domain also match, but only after a dot, so a host that merely
        // ends in the same letters fails.
        val isBlogHost = uriHost == "lantevex.es" || uriHost.endsWith(".lantevex.es")
        // The path check is case-sensitive and needs the trailing slash, so /BLOG/ and a bare
        // /blog are both rejected.
        return isWebScheme && isBlogHost && path?.startsWith("/blog/") == true
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(false)
        PreferencesWebViewActivity.openActivity(
            context,
            context.getAppName(),
            intent.data?.toString() ?: ""
        )
    }
}
