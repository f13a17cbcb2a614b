/*
 * Runs the event only if at least MIN_EVENTS_MS_DELAY ms passed since the previous call.
 */
package com.fenlelia.realestate.ui.extensions.utils

internal class MultipleEventsCutterImpl : MultipleEventsCutter {

    private var lastEventTimeMs: Long = 0

    override fun processEvent(event: () -> Unit) {
        if (now - lastEventTimeMs >= MIN_EVENTS_MS_DELAY) {
            event.invoke()
        }
        // Set even when the event is dropped, so calls every 200 ms stay suppressed.
        lastEventTimeMs = now
    }

    private val now: Long
        get() = System.currentTimeMillis()
}
