package com.fenlelia.messaging.core.common.data.tracking

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands every messaging event to the registered trackers, off the caller's thread (on the context
 * given), so tracking never delays the screen.
 */
open class TrackerManager(coroutineContext: CoroutineContext = EmptyCoroutineContext) {

    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val trackers = CopyOnWriteArrayList<MessagingTracker>()

    fun addTrackers(trackers: List<MessagingTracker>) {
        this.trackers.addAllAbsent(trackers)
    }

    open fun trackEvent(event: MessagingBaseEvent) {
        if (trackers.isEmpty()) return
        scope.launch {
            trackers.forEach { it.track(event) }
        }
    }
}
