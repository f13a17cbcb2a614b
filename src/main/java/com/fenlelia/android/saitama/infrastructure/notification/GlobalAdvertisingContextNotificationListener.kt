/*
 * Forwards every advertising context notification to a logger and then a mushroom tracker.
 */
package com.fenlelia.android.saitama.infrastructure.notification

import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingContextNotificationLogger
import com.fenlelia.android.saitama.infrastructure.notification.mushroom.AdvertisingContextNotificationMushroomTracker

class GlobalAdvertisingContextNotificationListener(
    mushroomTracker: AdvertisingContextNotificationMushroomTracker,
    logger: AdvertisingContextNotificationLogger
) : AdvertisingContext.AdvertisingContextNotificationListener {

    /**
     * Order matters: the logger runs first. Each call is awaited before the next starts, so an
     * exception from the logger stops the tracker from getting the notification.
     */
    private val internalListeners: List<AdvertisingContext.AdvertisingContextNotificationListener> = listOf(
        logger,
        mushroomTracker
    )

    override suspend fun onNotification(notification: AdvertisingContext.AdvertisingContextNotification) {
        internalListeners.forEach { listener -> listener.onNotification(notification) }
    }
}
