/*
 * Reports the reset-password step shown after a contact, sending one event per call through the
 * shared tracker. Both failure methods send the same error event and differ only in the reason:
 * PASSWORD for invalid input, SERVER for a failed update.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser

class LoginAfterContactTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackViewed() {
        tracker.track(EventUser.LoginAfterContact.ResetPasswordShown())
    }

    fun trackInvalidPassword() {
        tracker.track(
            EventUser.LoginAfterContact.ResetPasswordError(
                EventUser.LoginAfterContact.ErrorReason.PASSWORD
            )
        )
    }

    fun trackUpdatePasswordError() {
        tracker.track(
            EventUser.LoginAfterContact.ResetPasswordError(
                EventUser.LoginAfterContact.ErrorReason.SERVER
            )
        )
    }

    /**
     * The provider is fixed to "email", unlike trackSignUpSuccess, which takes the provider from
     * the caller.
     */
    fun trackUpdatePasswordSuccess(userId: String) {
        tracker.track(
            EventUser.LoginAfterContact.ResetPasswordSuccess(userId, "email")
        )
    }

}
