/*
 * Home-screen router that opens the suggest flow. It does this by handing the Context it was built
 * with to the injected suggest launcher.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation.home

import android.content.Context
import com.fenlelia.lantevex.geoadvisor.router.home.GeoAdvisorHomeRouter
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestLauncher

internal class GeoAdvisorHomeRouterImpl(
    private val context: Context,
    private val geoAdvisorSuggestLauncher: GeoAdvisorSuggestLauncher,
) : GeoAdvisorHomeRouter {

    override fun openSuggest() {
        geoAdvisorSuggestLauncher.startFrom(context)
    }
}
