/*
 * Takes debug events, and LogMessageTracker sends one for each debug message.
 */
package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.track.DebugTrackingEvent

interface DebugTaggingPlanTracker {

    fun trackDebugEvent(event: DebugTrackingEvent)
}
