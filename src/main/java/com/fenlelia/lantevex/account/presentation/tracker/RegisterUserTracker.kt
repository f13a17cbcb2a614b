/*
 * Reports email sign-up outcomes. A success records id and email on AttributeTracker and then
 * sends SignedUp.Success. The three error methods each send SignedUp.Error with a fixed reason.
 * The provider is always the Email tracking value.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser

class RegisterUserTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker,
) {

    fun trackUserSignedUp(userId: String, userEmail: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(
            EventUser.SignedUp.Success(
                userId = userId,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }

    /**
     * The error methods take no arguments, so their events carry no user id or email.
     */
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

    fun trackInternetError() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.NO_INTERNET,
                provider = EventUser.SignedUp.Provider.Email.trackingValue
            )
        )
    }
}
