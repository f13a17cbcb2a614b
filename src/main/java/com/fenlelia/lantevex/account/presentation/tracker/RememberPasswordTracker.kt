/*
 * Reports the forgot-password flow: a screen view, the form shown from two origins, a
 * reset-request success, and failures. The three failure methods send ForgotPasswordError with the
 * email and a plain string reason; they differ only in that literal. A separate generic error is
 * tagged with the RememberPassword location. Each method sends exactly one event.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Screen

class RememberPasswordTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * The screen view and the form display below are separate events; this one uses the default
     * arguments of Screen.ForgotPasswordViewed.
     */
    fun trackForgotPasswordViewed() {
        tracker.track(Screen.ForgotPasswordViewed())
    }

    fun trackForgotPasswordShowed() {
        tracker.track(Form.ForgotPasswordShowed())
    }

    /**
     * Same form event as trackForgotPasswordShowed, but with origin overridden to the My Account
     * reset-password form instead of the default.
     */
    fun trackForgotPasswordShowedMyAccount() {
        tracker.track(
            Form.ForgotPasswordShowed(
                origin = FormName.REQUEST_RESET_PASSWORD_FORM_MY_ACCOUNT
            )
        )
    }

    fun trackResetPasswordSuccess(email: String) {
        tracker.track(
            Event.RequestResetPasswordSuccess(email = email)
        )
    }

    /**
     * The reason is a string literal, not an enum, so "no_internet", "invalid_email" and
     * "server_error" exist only in these three methods. The email is sent exactly as given.
     */
    fun trackNoInternet(email: String) {
        tracker.track(
            Event.ForgotPasswordError(
                email = email,
                reason = "no_internet"
            )
        )
    }

    fun trackInvalidEmail(email: String) {
        tracker.track(
            Event.ForgotPasswordError(
                email = email,
                reason = "invalid_email"
            )
        )
    }

    fun trackServerError(email: String) {
        tracker.track(
            Event.ForgotPasswordError(
                email = email,
                reason = "server_error"
            )
        )
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(where = Event.GenericError.Where.RememberPassword))
    }
}
