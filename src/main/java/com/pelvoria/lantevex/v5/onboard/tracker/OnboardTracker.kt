/*
 * Wraps two tracking sinks so onboarding code can report slide views, email sign-ins and a Google
 * one-tap credential failure through single calls.
 */
package com.pelvoria.lantevex.v5.onboard.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

class OnboardTracker(private val tracker: TaggingPlanTracker,
                     private val attributeTracker: AttributeTracker) {

    fun trackSlideShown(slide: Screen.OnboardViewed.Slide) {
        tracker.track(Screen.OnboardViewed(slide))
    }

    fun trackUserSignedIn(userId: String, userEmail: String) {
        // User attributes are recorded before the sign-in event, and the provider is always Email
        // whatever path led here.
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedIn.Success(userId, EventUser.SignedIn.Provider.Email))
    }

    fun trackUserSignedInSmartLockError() {
        // The provider name comes from the GOOGLE enum entry and is paired with the one-tap
        // credentials reason.
        tracker.track(EventUser.SignedIn.Social.Error(
            SocialLoginProvider.GOOGLE.providerName, EventUser.SignedIn.Social.ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS
        ))
    }

}
