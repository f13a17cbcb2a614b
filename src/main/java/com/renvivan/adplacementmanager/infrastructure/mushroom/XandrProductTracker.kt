/*
 * Sends ad request, display and error events through the wrapped tracker; the error event carries
 * the throwable's message, or "undefined" when it has none, plus its stack trace.
 */
package com.renvivan.adplacementmanager.infrastructure.mushroom

import com.fenlelia.android.mushroom.Tracker

class XandrProductTracker internal constructor(private val tracker: Tracker) {

    fun adRequest() {
        tracker.emit("AD_REQUEST")
    }

    fun adDisplay() {
        tracker.emit("AD_DISPLAY")
    }

    fun adError(throwable: Throwable) {
        tracker.emit(
            "AD_ERROR",
            mapOf(
                "message" to (throwable.message ?: "undefined"),
                "stackTrace" to throwable.stackTraceToString()
            )
        )
    }
}
