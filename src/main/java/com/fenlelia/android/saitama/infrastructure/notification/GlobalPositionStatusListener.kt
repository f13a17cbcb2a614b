/*
 * Passes each position status notification on to a logger.
 */
package com.fenlelia.android.saitama.infrastructure.notification

import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.infrastructure.notification.log.PositionStatusLogger

class GlobalPositionStatusListener(
    logger: PositionStatusLogger
) : Position.StatusListener {

    /**
     * Only the logger is in this list, so adding another listener here is how further handlers get
     * status notifications.
     */
    private val internalListeners: List<Position.StatusListener> = listOf(logger)

    override suspend fun onNotification(notification: Position.StatusNotification) {
        internalListeners.forEach { listener -> listener.onNotification(notification) }
    }
}
