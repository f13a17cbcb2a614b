/*
 * Routes outbound navigation by opening the app's store listing through UriNavigation and
 * dispatching deep links to the first injected DeepLinkLauncher whose contracts declare the
 * requested id. If that launcher is the home launcher, or other activities are already open, it
 * starts directly. If only the current activity exists, the home launcher starts first and the
 * matched launcher runs from its redirect callback. Stack depth is read from the ActivityManager
 * app tasks.
 */
package com.zalsafen.lantevex.main.view.navigation

import android.content.Context
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.deeplink.launcher.HomeDeepLinkLauncher
import com.fenlelia.realestate.core.utils.extensions.activityManager
import com.zalsafen.lantevex.navigation.app.MainRouter
import com.zalsafen.lantevex.navigation.common.UriNavigation

class MainRouterImpl(
    private val context: Context,
    private val deepLinkLaunchers: List<@JvmSuppressWildcards DeepLinkLauncher>,
    private val uriNavigation: UriNavigation
) : MainRouter {

    override fun openPlayStore() {
        uriNavigation.startFrom(
            context,
            "http://play.google.com/store/apps/details?id=${context.packageName}"
        )
    }

    override fun openDeepLink(id: String, url: String, queryParams: Map<String, Any>) {

        // Null when no contract has this id: every launch call below is then skipped, though the
        // home launcher may still start.
        val deepLinkLauncher =
            deepLinkLaunchers.firstOrNull { it.deepLinkContracts().any { it.id == id } }

        when {
            deepLinkLauncher is HomeDeepLinkLauncher || !isActivityStackEmpty() -> {
                deepLinkLauncher?.startFromDeepLink(context, id, url, queryParams)
            }

            else -> {
                deepLinkLaunchers.filterIsInstance<HomeDeepLinkLauncher>().firstOrNull()
                    ?.startFromDeepLinkAndRedirect(context) {
                        deepLinkLauncher?.startFromDeepLink(context, id, url, queryParams)
                    } ?: run { deepLinkLauncher?.startFromDeepLink(context, id, url, queryParams) }
            }
        }
    }

    // True when the app's tasks hold only the current activity; false if it can't be determined.
    private fun isActivityStackEmpty() = try {
        // For example, two tasks holding 1 and 0 activities sum to 1, so the stack counts as
        // empty.
        context.activityManager.appTasks.sumOf { it.taskInfo.numActivities } == 1
    } catch (e: Throwable) {
        false
    }
}
