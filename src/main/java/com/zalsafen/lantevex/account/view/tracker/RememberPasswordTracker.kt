/*
 * Sends the forgot-password flow's tagging-plan events: the screen view, the form shown from its
 * default origin or from the my-account origin, a successful reset request and a server error. The
 * last two carry the email the user entered, and the error reason is the fixed text server_error.
 */
package com.zalsafen.lantevex.account.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Screen

class RememberPasswordTracker(private val tracker: TaggingPlanTracker) {

    fun trackForgotPasswordViewed() {
        tracker.track(Screen.ForgotPasswordViewed())
    }

    fun trackForgotPasswordShowed() {
        tracker.track(Form.ForgotPasswordShowed())
    }

    fun trackForgotPasswordShowedMyAccount() {
        tracker.track(Form.ForgotPasswordShowed(origin = FormName.REQUEST_RESET_PASSWORD_FORM_MY_ACCOUNT))
    }

    fun trackResetPasswordSuccess(email: String) {
        tracker.track(Event.RequestResetPasswordSuccess(email))
    }

    fun trackServerError(email: String) {
        tracker.track(Event.ForgotPasswordError(email, "server_error"))
    }
}
