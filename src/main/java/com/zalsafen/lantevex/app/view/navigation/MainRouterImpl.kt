/*
 * Carries out app-level navigation from a held Context. It opens this package's store listing with
 * a plain ACTION_VIEW intent. Deep links go to the first injected launcher that declares a
 * contract for the requested id.
 */
package com.zalsafen.lantevex.app.view.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.app.MainRouter

class MainRouterImpl(
    private val context: Context,
    private val deepLinkLaunchers: List<DeepLinkLauncher>
) : MainRouter {

    // The app's page on the store, in whichever app opens its link.
    override fun openPlayStore() {
        // The store URL is built from context.packageName, so it follows whichever application id
        // is installed.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
        )
    }

    override fun openDeepLink(id: String, url: String, queryParams: Map<String, Any>) {

        // Launchers are checked in list order, and only the first whose contracts include the id
        // is started. If none match, the call does nothing.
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
