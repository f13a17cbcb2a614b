package com.fenlelia.android.mushroom.domain.event

import com.fenlelia.android.mushroom.Tracker
import com.fenlelia.android.mushroom.infrastructure.throttle.ThrottleService

/**
 * A named tracker: each event it emits carries the tracker's name and data (the event's own data
 * wins on a clash) and goes to the throttle, which sends the events in batches.
 */
internal class EventTracker(
    private val name: String,
    private val data: Map<String, Any>,
    private val throttleService: ThrottleService,
) : Tracker {
    override fun emit(event: String, data: Map<String, Any>) {
        throttleService.add(
            MushroomEvent(
                tracker = name,
                event = event,
                data = this.data + data,
                timestamp = System.currentTimeMillis(),
            ),
        )
    }
}

internal data class MushroomEvent(
    val tracker: String,
    val event: String,
    val data: Map<String, Any>,
    val timestamp: Long,
)
