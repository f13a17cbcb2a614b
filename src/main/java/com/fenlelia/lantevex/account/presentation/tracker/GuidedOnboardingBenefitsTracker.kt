/*
 * Turns the guided onboarding choices into analytics events sent through TaggingPlanTracker. Each
 * continue method maps the GuidedOnboardingUserType (Seeker or Publisher) to a
 * UserTypeTrackingModel and sends one event. trackSkip maps the same user type to a SkipSource
 * instead. The Google One Tap methods take no user type: a success records the user's id and email
 * on AttributeTracker before sending its event. A failure sends only an error event. No state is
 * kept between calls beyond the two injected trackers.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.onboard.EventOnboard

class GuidedOnboardingBenefitsTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker,
) {

    /**
     * All three continue methods go through getUserTypeTrackingModel, so a user type is always
     * reported the same way whichever sign-in button was pressed.
     */
    fun trackContinueWithEmail(userType: GuidedOnboardingUserType) {
        val userTypeTrackingModel = getUserTypeTrackingModel(userType)
        tracker.track(EventOnboard.GuidedOnboardingContinueWithEmail(userTypeTrackingModel))
    }

    fun trackContinueWithGoogle(userType: GuidedOnboardingUserType) {
        val userTypeTrackingModel = getUserTypeTrackingModel(userType)
        tracker.track(EventOnboard.GuidedOnboardingContinueWithGoogle(userTypeTrackingModel))
    }

    fun trackContinueWithFacebook(userType: GuidedOnboardingUserType) {
        val userTypeTrackingModel = getUserTypeTrackingModel(userType)
        tracker.track(EventOnboard.GuidedOnboardingContinueWithFacebook(userTypeTrackingModel))
    }

    fun trackSkip(userType: GuidedOnboardingUserType) {
        // The when is used as a value without an else branch, so it must cover every
        // GuidedOnboardingUserType; adding a new type stops compilation here and in
        // getUserTypeTrackingModel until both are mapped.
        val skipSource = when (userType) {
            GuidedOnboardingUserType.Seeker -> {
                EventOnboard.SkipSource.GuidedOnboardingAccessSeeker
            }
            GuidedOnboardingUserType.Publisher -> {
                EventOnboard.SkipSource.GuidedOnboardingAccessPublisher
            }
        }
        tracker.track(EventOnboard.OnboardSkip(skipSource))
    }

    fun trackGoogleOneTapUserSignedIn(
        userId: String,
        userEmail: String,
    ) {
        // The provider name is fixed to GOOGLE_ONE_TAP rather than passed in, so this method fits
        // only One Tap sign-ins.
        attributeTracker.track(userId, userEmail)
        tracker.track(
            EventUser.SignedIn.Social.Success(
                userId = userId,
                providerName = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
            )
        )
    }

    /**
     * The failure event carries only the provider and the caller's reason; no user id or email is
     * recorded and AttributeTracker is not called.
     */
    fun trackLoginWithGoogleOneTapFailed(errorReason: EventUser.SignedIn.Social.ErrorReason) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                providerName = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                errorReason = errorReason,
            )
        )
    }

    private fun getUserTypeTrackingModel(
        userType: GuidedOnboardingUserType,
    ): EventOnboard.UserTypeTrackingModel {
        return when (userType) {
            GuidedOnboardingUserType.Seeker -> {
                EventOnboard.UserTypeTrackingModel.UserTypeSeeker
            }
            GuidedOnboardingUserType.Publisher -> {
                EventOnboard.UserTypeTrackingModel.UserTypePublisher
            }
        }
    }
}
