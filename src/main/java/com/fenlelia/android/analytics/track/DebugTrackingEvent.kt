package com.fenlelia.android.analytics.track

/** A free-text event that is only logged by the debug logger, never sent to the vendors. */
data class DebugTrackingEvent(val debugEventInfo: String)
