/*
 * Declares the entry points into the geo advisor screens. Each one needs a Context, and most also
 * take a combined-locations string. The interface also registers itself as a deep-link launcher.
 */
package com.zalsafen.lantevex.navigation.geoadvisor

import android.content.Context
import com.fenlelia.lantevex.deeplink.poc.contract.DeepLinkContractPoC
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.tracking.model.SellType

interface GeoAdvisorLauncher: DeepLinkLauncher {

    /**
     * sellType defaults to null, so callers may omit it.
     */
    fun startFrom(
        context: Context,
        combinedLocations: String,
        sellType: SellType? = null
    )

    fun openGeoAdvisorProperties(
        context: Context,
        combinedLocations: String,
        city: String,
        district: String,
        neighbourhood: String
    )

    fun openFullMap(
        context: Context,
        combinedLocations: String
    )

    fun openGeoAdvisorHome(context: Context)

    fun openRate(
        context: Context,
        combinedLocations: String
    )

    override fun deepLinkContracts(): List<DeepLinkContractPoC> = listOf(
        DeepLinkContractPoC.Internal("GeoAdvisorDeepLink", "^lantevex://geoadvisor.*")
    )

}
