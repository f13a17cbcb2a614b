/*
 * Sends email-validation events (shown, closed, resend, open email and resend error) to the
 * injected TaggingPlanTracker, one track call per method, with no stored state.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.emailvalidation.EventEmailValidation

class EmailValidationTracker(
    private val tracker: TaggingPlanTracker
) {
    /**
     * formName is supplied by the caller and sent as is; none of the other events here carry a
     * form name.
     */
    fun trackEmailValidationShowed(formName: String) {
        tracker.track(
            EventEmailValidation.EmailValidationShown(
                formName = formName
            )
        )
    }

    fun trackEmailValidationClosed() {
        tracker.track(
            EventEmailValidation.EmailValidationClosed
        )
    }

    fun trackEmailValidationResendEmail() {
        tracker.track(
            EventEmailValidation.EmailValidationResend
        )
    }

    fun trackEmailValidationOpenEmail() {
        tracker.track(
            EventEmailValidation.EmailValidationOpenEmail
        )
    }

    /**
     * errorReason is a free string passed through verbatim, not a typed reason as in the other
     * trackers.
     */
    fun trackResendEmailError(errorReason: String) {
        tracker.track(
            EventEmailValidation.EmailValidationError(
                errorReason = errorReason
            )
        )
    }
}
