/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.placement

/** The section and page of the data layer that an AppNexus placement is built for. */
data class PlacementPage(val section: String?, val page: String?)
