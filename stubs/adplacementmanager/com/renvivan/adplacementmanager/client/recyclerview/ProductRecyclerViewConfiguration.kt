/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.client.recyclerview

import com.renvivan.adplacementmanager.domain.AdvertisingProductConfigurationBuilder

/** A product to show in a list, and its position within each page of the list. */
class ProductRecyclerViewConfiguration(
    val configurationBuilder: AdvertisingProductConfigurationBuilder<*>,
    val positionForProductInPage: Int,
)
