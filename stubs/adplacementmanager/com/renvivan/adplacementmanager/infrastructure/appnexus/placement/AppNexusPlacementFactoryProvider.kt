/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.placement

import com.renvivan.adplacementmanager.domain.Site
import com.renvivan.adplacementmanager.infrastructure.site.DefaultVerticalAppNexusPlacementFactory
import com.renvivan.adplacementmanager.infrastructure.site.milanuncios.MilanunciosAppNexusPlacementFactory
import com.renvivan.adplacementmanager.infrastructure.site.vibbo.VibboAppNexusPlacementFactory

/** Picks the placement factory of a site, for the AppNexus member of its country. */
class AppNexusPlacementFactoryProvider(private val memberId: Int) {
    fun getAppNexusPlacementFactory(site: Site): AppNexusPlacementFactory = when (site) {
        Site.MILANUNCIOS -> MilanunciosAppNexusPlacementFactory(memberId)
        Site.VIBBO -> VibboAppNexusPlacementFactory(memberId)
        else -> DefaultVerticalAppNexusPlacementFactory(memberId, site)
    }
}
