/*
 * Turns each step of email sign-up into a tagging-plan event: the sign-up form being shown, a
 * successful sign-up, and failures for a server error, an email already in use and no connection.
 * Every sign-up event carries the email provider's tracking value, and the failure events differ
 * only in their ErrorReason.
 */
package com.zalsafen.lantevex.account.view.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form

class RegisterUserTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    fun trackSignupShowed() {
        tracker.track(Form.SignUpShowed)
    }

    fun trackUserSignedUp(userId: String, userEmail: String) {
        // Runs before the success event, so the attribute tracker gets the new user's id and email
        // as part of the same sign-up.
        attributeTracker.track(userId, userEmail)
        tracker.track(
            EventUser.SignedUp.Success(
                userId = userId,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }

    fun trackUserSignedUpServerError() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.SERVER,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }

    fun trackUserSignedUpExistingEmailError() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.EXISTING_EMAIL,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }

    /**
     * Despite its generic name this sends a SignedUp error, so it belongs to the email sign-up
     * flow only.
     */
    fun trackInternetError() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.NO_INTERNET,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }
}
