package com.fenlelia.messaging.core.common.data.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent

/**
 * Receives the messaging events; the host app registers its trackers in the UI configuration.
 */
fun interface MessagingTracker {
    fun track(event: MessagingBaseEvent)
}
