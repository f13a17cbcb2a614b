/*
 * Records a sign-out by tracking a SignedOut event with the user's id and email, then ending the
 * session.
 */
package com.zalsafen.lantevex.account.view.tracker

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
