/*
 * Reports a sign-out to the tagging-plan tracker and then ends the tracking session.
 */
package com.fenlelia.lantevex.preferences.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class DisconnectTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackUserSignedOut(
        userId: String,
        email: String,
    ) {
        tracker.track(
            Event.SignedOut(
                userId = userId,
                email = email,
            ),
        )
        // This runs after the sign-out event is tracked, so the event is recorded before the
        // session end is reported.
        tracker.sessionEnded()
    }
}
