/*
 * Reports social sign-in as tagging-plan events keyed by the provider's name: the provider button
 * click, a successful sign-in and four failure reasons. On success the user's id and email reach
 * the attribute tracker first, then the success event goes out. Each failure method is a one-line
 * wrapper over a private helper, so failure events differ only in their ErrorReason.
 */
package com.zalsafen.lantevex.account.view.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser

/**
 * Takes the same two trackers as RegisterUserTracker; the social sign-in events of
 * SocialLoginPresenter.
 */
class SocialLoginTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    fun trackSocialAuthClicked(provider: SocialLoginProvider) {
        tracker.track(EventUser.SignedIn.Social.Clicked(provider.providerName))
    }

    fun trackSocialAuthSignedInSuccess(userId: String, userEmail: String, provider: SocialLoginProvider) {
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedIn.Social.Success(userId, provider.providerName))
    }

    fun trackNeedAcceptConsentsError(provider: SocialLoginProvider) =
        trackError(provider, EventUser.SignedIn.Social.ErrorReason.NEED_ACCEPT_CONSENTS)

    fun trackSocialAuthFailed(provider: SocialLoginProvider) =
        trackError(provider, EventUser.SignedIn.Social.ErrorReason.SERVER)

    fun trackSocialAuthProviderFailed(provider: SocialLoginProvider) =
        trackError(provider, EventUser.SignedIn.Social.ErrorReason.PROVIDER)

    fun trackInternetError(provider: SocialLoginProvider) =
        trackError(provider, EventUser.SignedIn.Social.ErrorReason.NO_INTERNET)

    /**
     * Adding a failure kind needs only a new ErrorReason value and another wrapper that calls
     * this.
     */
    private fun trackError(provider: SocialLoginProvider, reason: EventUser.SignedIn.Social.ErrorReason) {
        tracker.track(EventUser.SignedIn.Social.Error(provider.providerName, reason))
    }
}
