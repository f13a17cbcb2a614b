/*
 * Fans out each product notification to a logger and then a mushroom tracker.
 */
package com.fenlelia.android.saitama.infrastructure.notification

import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingProductLogger
import com.fenlelia.android.saitama.infrastructure.notification.mushroom.AdvertisingProductMushroomTracker

class GlobalAdvertisingProductListener(
    mushroomTracker: AdvertisingProductMushroomTracker,
    logger: AdvertisingProductLogger
) : AdvertisingProduct.ProductListener {

    /**
     * The calls run one after another in this order. If one throws, the next is skipped and the
     * exception propagates to the caller.
     */
    private val internalListeners: List<AdvertisingProduct.ProductListener> = listOf(
        logger,
        mushroomTracker
    )

    override suspend fun onNotification(notification: AdvertisingProduct.ProductNotification) {
        internalListeners.forEach { listener -> listener.onNotification(notification) }
    }
}
