/*
 * Stand-in for the Saitama advertising SDK's AdvertisingProductMushroomTracker (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

import com.fenlelia.android.saitama.domain.product.AdvertisingProduct

/** Tracks nothing. */
class AdvertisingProductMushroomTracker(
    private val mushroomTrackerWrapper: MushroomTrackerWrapper,
) : AdvertisingProduct.ProductListener {
    override suspend fun onNotification(notification: AdvertisingProduct.ProductNotification) {}
}
