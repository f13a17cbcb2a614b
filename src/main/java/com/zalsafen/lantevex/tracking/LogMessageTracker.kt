package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.track.DebugTrackingEvent

/**
 * Encapsulates the access to the different loggers: debug messages are logged and also sent
 * as debug tracking events, error messages only go to the error logger.
 */
class LogMessageTracker(
    private val tracker: DebugTaggingPlanTracker,
    private val debugLogTracker: DebugLogTracker,
    private val errorLogTracker: DebugLogTracker
) {
    /**
     * The message is logged locally first and then sent as a debug event. The event carries the
     * message but not the tag.
     */
    fun trackDebugMessage(message: String, tag: String = LOG_MESSAGE_TRACKER_DEFAULT_TAG) {
        debugLogTracker.log(message, tag)
        tracker.trackDebugEvent(
            DebugTrackingEvent(
                debugEventInfo = message
            )
        )
    }

    /**
     * Error messages are only logged and never tracked. The origin is used as the log tag.
     */
    fun trackErrorMessage(message: String, origin: String) {
        errorLogTracker.log(message, origin)
    }
}

private const val LOG_MESSAGE_TRACKER_DEFAULT_TAG = "LogMessageTracker"
