package com.zalsafen.lantevex.app.view.navigation

import android.content.Context
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.app.MainRouter

/**
 * The first launcher whose contracts declare the id wins, so list order decides overlapping ids.
 * If none matches, the call does nothing.
 */
class MainRouterImpl(
    private val context: Context,
    private val deepLinkLaunchers: List<DeepLinkLauncher>
) : MainRouter {

    override fun openDeepLink(id: String, url: String, queryParams: Map<String, Any>) {

        deepLinkLaunchers
            .firstOrNull { launcher ->
                launcher.deepLinkContracts()
                    .any { it.id == id }
            }?.let { launcher ->
                launcher.startFromDeepLink(
                    context,
                    id,
                    url,
                    queryParams
                )
            }

    }

}
