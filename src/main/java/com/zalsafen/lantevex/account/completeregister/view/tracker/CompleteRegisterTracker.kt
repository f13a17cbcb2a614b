/*
 * Reports events from the complete-register flow: a screen view, a social sign-up success and two
 * kinds of consent error. Each one is sent through the tagging-plan tracker, and the success path
 * also records user attributes.
 */
package com.zalsafen.lantevex.account.completeregister.view.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

class CompleteRegisterTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    fun trackCompleteRegisterViewed() {
        tracker.track(Screen.ConsentsFormViewed())
    }

    /**
     * Sends the user's id and email to the attribute tracker before it logs the social sign-up
     * success event with the provider.
     */
    fun trackSocialAuthSignedUpSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedUp.Social.Success(userId, provider))
    }

    /**
     * Both error methods send the same ConsentsError event for the provider and differ only in the
     * ErrorReason they pass.
     */
    fun trackSocialAuthNeedAcceptConsents(provider: String) {
        tracker.track(
            EventUser.SignedUp.Social.ConsentsError(
                provider,
                EventUser.SignedUp.Social.ErrorReason.NEED_ACCEPT_CONSENTS
            )
        )
    }

    fun trackSocialAuthServerError(provider: String) {
        tracker.track(
            EventUser.SignedUp.Social.ConsentsError(
                provider,
                EventUser.SignedUp.Social.ErrorReason.SERVER
            )
        )
    }
}
