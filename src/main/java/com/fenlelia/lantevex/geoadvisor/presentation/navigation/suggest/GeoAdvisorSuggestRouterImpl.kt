/*
 * Suggest-screen router that opens GeoAdvisor for a chosen location. It passes the location id
 * string through unchanged, along with the Context it was built with, to the GeoAdvisor launcher.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation.suggest

import android.content.Context
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestRouter

internal class GeoAdvisorSuggestRouterImpl(
    private val context: Context,
    private val geoAdvisorLauncher: GeoAdvisorLauncher,
) : GeoAdvisorSuggestRouter {
    override fun openGeoAdvisor(combinedLocationIds: String) {
        geoAdvisorLauncher.startFrom(context, combinedLocationIds)
    }

}
