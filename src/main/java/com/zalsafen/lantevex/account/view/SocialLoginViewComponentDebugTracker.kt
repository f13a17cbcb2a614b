/*
 * Collects social-login event strings that callers append, and sends them as one comma-separated
 * debug message on request.
 */
package com.zalsafen.lantevex.account.view

import com.zalsafen.lantevex.tracking.DebugMessageTracker

class SocialLoginViewComponentDebugTracker(
    private val tracker: DebugMessageTracker
) {

    val events: MutableList<String> = ArrayList()
    var listenerWasNull: Boolean = false

    fun sendDebugTrack() {
        tracker.trackDebugMessage("Social Login Debug: " + events.joinToString())
    }
}
