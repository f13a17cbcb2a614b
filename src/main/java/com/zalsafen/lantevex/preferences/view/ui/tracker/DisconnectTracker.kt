/*
 * Records a sign-out event with the user id and email, then ends the tracking session.
 */
package com.zalsafen.lantevex.preferences.view.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class DisconnectTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackUserSignedOut(userId: String, email: String) {
        tracker.track(Event.SignedOut(userId, email))
        tracker.sessionEnded()
    }
}
