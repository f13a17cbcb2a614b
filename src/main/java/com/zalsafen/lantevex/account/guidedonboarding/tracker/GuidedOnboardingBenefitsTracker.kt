/*
 * Turns guided onboarding actions into analytics events sent through the tagging-plan tracker. The
 * user type picks the event variant: a user-type model for continue-with-email and a skip source
 * for skipping. Google One Tap results are reported under that provider's name. A successful
 * sign-in also records user attributes before the event is sent.
 */
package com.zalsafen.lantevex.account.guidedonboarding.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.guidedonboarding.model.GuidedOnboardingUserType
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.Error
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.Success
import com.zalsafen.lantevex.tracking.model.onboard.EventOnboard

class GuidedOnboardingBenefitsTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {
    fun trackContinueWithEmail(userType: GuidedOnboardingUserType) {
        tracker.track(EventOnboard.GuidedOnboardingContinueWithEmail(getUserTypeTrackingModel(userType)))
    }

    fun trackSkip(userType: GuidedOnboardingUserType) {
        tracker.track(
            EventOnboard.OnboardSkip(
                when (userType) {
                    GuidedOnboardingUserType.Seeker -> EventOnboard.SkipSource.GuidedOnboardingAccessSeeker
                    GuidedOnboardingUserType.Publisher -> EventOnboard.SkipSource.GuidedOnboardingAccessPublisher
                }
            )
        )
    }

    /**
     * The email goes only to the attribute tracker; the Success event carries just the user id and
     * provider name.
     */
    fun trackGoogleOneTapUserSignedIn(userId: String, userEmail: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(
            Success(userId, SocialLoginProvider.GOOGLE_ONE_TAP.providerName)
        )
    }

    /**
     * Pairs the One Tap provider name with the given reason; no attributes are recorded on
     * failure.
     */
    fun trackLoginWithGoogleOneTapFailed(errorReason: ErrorReason) {
        tracker.track(Error(SocialLoginProvider.GOOGLE_ONE_TAP.providerName, errorReason))
    }

    /**
     * The when has no else branch, so a new enum value won't compile until it is mapped here and
     * in trackSkip.
     */
    private fun getUserTypeTrackingModel(userType: GuidedOnboardingUserType): EventOnboard.UserTypeTrackingModel {
        return when (userType) {
            GuidedOnboardingUserType.Seeker -> EventOnboard.UserTypeTrackingModel.UserTypeSeeker
            GuidedOnboardingUserType.Publisher -> EventOnboard.UserTypeTrackingModel.UserTypePublisher
        }
    }
}
