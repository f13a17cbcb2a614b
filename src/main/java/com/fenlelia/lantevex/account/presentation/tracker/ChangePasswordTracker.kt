/*
 * Records change- and reset-password screen views, successes and failures as EventChangePassword
 * events on the injected TaggingPlanTracker. Each of the six error methods only picks an
 * ErrorReason and goes through trackResetPasswordError. All of them therefore send the
 * ResetPasswordError event with the same fixed form key. No state is held, so calls can come in
 * any order.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.changepassword.EventChangePassword

class ChangePasswordTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackResetPasswordShown() {
        tracker.track(EventChangePassword.ResetPasswordShowed)
    }

    fun trackPasswordLengthError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.InvalidPasswordLength
        )
    }

    fun trackInvalidTokenError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.InvalidToken
        )
    }

    fun trackServerError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.ServerError
        )
    }

    /**
     * The single place that builds ResetPasswordError; changing the form key
     * "reset_password_my_account" here changes it for every error method in this class.
     */
    private fun trackResetPasswordError(reason: EventChangePassword.ResetPasswordError.ErrorReason) {
        tracker.track(
            EventChangePassword.ResetPasswordError(
                reason = reason,
                keyFormName = "reset_password_my_account"
            )
        )
    }

    fun trackResetPasswordSuccess() {
        tracker.track(EventChangePassword.ResetPasswordSuccess)
    }

    fun trackUpdatePasswordShown() {
        tracker.track(EventChangePassword.UpdatePasswordShowed)
    }

    /**
     * email defaults to null, so callers that only have the user id can leave it out; the null
     * then goes into the event unchanged.
     */
    fun trackUpdatePasswordSuccess(userId: String, email: String? = null) {
        tracker.track(
            EventChangePassword.UpdatePasswordSuccess(
                userId = userId,
                email = email,
            )
        )
    }

    fun trackPasswordIdemError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.IdemPassword
        )
    }

    fun trackWeakPasswordError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.WeakPassword
        )
    }

    fun trackWrongOldPasswordError() {
        trackResetPasswordError(
            EventChangePassword.ResetPasswordError.ErrorReason.WrongOldPassword
        )
    }
}
