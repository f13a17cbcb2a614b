/*
 * Opens blog links in the in-app web view when the URI host is BLOG_HOST or one of its subdomains
 * and the path begins with BLOG_PATH_PREFIX. Before launching, it tells the delegate not to track
 * home.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.base.utils.extensions.getAppName
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

private const val BLOG_HOST = "lantevex.es"
private const val BLOG_PATH_PREFIX = "/blog/"

class NavigateToBlog(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        val host = uri.host ?: return false
        // The leading dot lets subdomains match, while a longer host that only ends with the same
        // letters does not.
        val isBlogHost = host.equals(BLOG_HOST, ignoreCase = true) ||
            host.endsWith(".$BLOG_HOST", ignoreCase = true)
        // The prefix includes the trailing slash, so a bare /blog path is rejected.
        return isBlogHost && uri.path.orEmpty().startsWith(BLOG_PATH_PREFIX)
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(false)
        preferencesWebViewLauncher.startFrom(context, context.getAppName(), intent.data?.toString().orEmpty())
    }
}
