/*
 * Provides the GeoAdvisorLauncher used in the instant build. Each of its six entry points has an
 * empty body: the location and deep-link starts, and the home, full map, rate and properties
 * screens. A call therefore returns at once, reads neither the context nor any other argument, and
 * starts no screen.
 */
package com.zalsafen.lantevex.geoadvisor.view.ui.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import com.zalsafen.lantevex.tracking.model.SellType

class GeoAdvisorInstantLauncher : GeoAdvisorLauncher {
    override fun startFrom(
        context: Context,
        combinedLocations: String,
        sellType: SellType?
    ) {
        //Not implemented
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        //Not implemented
    }

    override fun openGeoAdvisorHome(
        context: Context
    ) {
        //Not implemented
    }

    override fun openFullMap(
        context: Context,
        combinedLocations: String
    ) {
        //Not implemented
    }

    override fun openRate(
        context: Context,
        combinedLocations: String
    ) {
        //Not implemented
    }

    override fun openGeoAdvisorProperties(
        context: Context,
        combinedLocations: String,
        city: String,
        district: String,
        neighbourhood: String
    ) {
        //Not implemented
    }
}
