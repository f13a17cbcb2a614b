/*
 * Turns moments on the password reset screen into tagging events. Each method builds one event
 * object and passes it straight to the injected TaggingPlanTracker, and no state is kept between
 * calls.
 */
package com.fenlelia.lantevex.contact.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser.LoginAfterContact.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.LoginAfterContact.ResetPasswordError
import com.zalsafen.lantevex.tracking.model.EventUser.LoginAfterContact.ResetPasswordShown
import com.zalsafen.lantevex.tracking.model.EventUser.LoginAfterContact.ResetPasswordSuccess

/**
 * This constant is sent as the provider on every success event, so each reset recorded here is
 * tagged as email.
 */
const val EMAIL_PROVIDER = "email"

class LoginAfterContactTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackViewed() {
        tracker.track(ResetPasswordShown())
    }

    fun trackInvalidPassword() {
        // The two error methods differ only in their reason. PASSWORD marks a password that was
        // rejected, and SERVER marks an update that failed.
        tracker.track(ResetPasswordError(
            errorReason = ErrorReason.PASSWORD
        ))
    }

    fun trackUpdatePasswordError() {
        tracker.track(ResetPasswordError(
            errorReason = ErrorReason.SERVER
        ))
    }

    /**
     * The userId is forwarded unchanged, and the provider is fixed.
     */
    fun trackUpdatePasswordSuccess(userId: String) {
        tracker.track(
            ResetPasswordSuccess(
                userId = userId,
                provider = EMAIL_PROVIDER
            )
        )
    }
}
