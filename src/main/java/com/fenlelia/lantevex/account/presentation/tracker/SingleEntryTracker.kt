/*
 * Sends one event per call for the single-entry email step: the form shown, empty or invalid email
 * errors, and the sign-up form shown.
 */
package com.fenlelia.lantevex.account.presentation.tracker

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
