/*
 * Turns each change-password screen outcome into an event on the TaggingPlanTracker. Each public
 * error method maps to one ErrorReason and goes through trackResetPasswordError, so every failure
 * is sent as a ResetPasswordError carrying its reason, while the shown and success events are sent
 * directly.
 */
package com.zalsafen.lantevex.account.changepassword.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword.ResetPasswordError
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword.ResetPasswordError.ErrorReason
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword.ResetPasswordShowed
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword.ResetPasswordSuccess

class ChangePasswordTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackResetPasswordShown() {
        tracker.track(ResetPasswordShowed)
    }

    fun trackPasswordLengthError() {
        trackResetPasswordError(ErrorReason.InvalidPasswordLength)
    }

    fun trackPasswordsMatchError() {
        trackResetPasswordError(ErrorReason.InvalidPasswordsMatch)
    }

    fun trackInternetError() {
        trackResetPasswordError(ErrorReason.NetworkError)
    }

    fun trackServerError() {
        trackResetPasswordError(ErrorReason.ServerError)
    }

    fun trackInvalidTokenError() {
        trackResetPasswordError(ErrorReason.InvalidToken)
    }

    /**
     * Wraps the reason in a ResetPasswordError, so all five error methods send the same event type
     * with different reasons.
     */
    private fun trackResetPasswordError(reason: ErrorReason) {
        tracker.track(ResetPasswordError(reason))
    }

    fun trackResetPasswordSuccess() {
        tracker.track(ResetPasswordSuccess)
    }

}
