/*
 * Sends one fixed tracking event per call for the single-entry email step: when it is viewed, when
 * the email is empty or invalid, and when sign-up is shown.
 */
package com.zalsafen.lantevex.account.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventSingleEntry
import com.zalsafen.lantevex.tracking.model.Form

class SingleEntryTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackSingleEntryEmailViewed() {
        tracker.track(Form.UniqueEntryShowed)
    }

    fun trackEmptyEmailError() {
        tracker.track(EventSingleEntry.EmptyEmailError)
    }

    fun trackInvalidEmailError() {
        tracker.track(EventSingleEntry.InvalidEmailError)
    }

    fun trackRegisterShown() {
        tracker.track(Form.SignUpShowed)
    }
}
