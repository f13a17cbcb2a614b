/*
 * Wraps a raw debug message in a DebugTrackingEvent and passes it straight to the injected
 * DebugTaggingPlanTracker.
 */
package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.track.DebugTrackingEvent

class DebugMessageTracker(private val tracker: DebugTaggingPlanTracker) {

    fun trackDebugMessage(message: String) {
        tracker.trackDebugEvent(DebugTrackingEvent(message))
    }
}
