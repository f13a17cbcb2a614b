/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.placement

/** No placement of the factory (source) fits the page's data layer. */
class PlacementNotFoundException(val source: Class<*>, message: String) : Exception(message)
