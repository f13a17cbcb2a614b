/*
 * Reports the link-accounts flow: screen views, social sign-in success and failure, wrong
 * passwords, generic errors and linked-account clicks and successes. The two screen methods
 * rewrite GOOGLE_PLUS_PROVIDER to Google's provider name before tracking. trackWrongPassword turns
 * a provider string into a SignedIn.Provider tracking value. A social success records id and email
 * on AttributeTracker and then sends the success event; every other method sends exactly one
 * event.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

class LinkAccountsTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker,
) {

    fun trackLinkAccountsViewed(provider: String) {
        // Example: "googleplus" is sent as SocialLoginProvider.GOOGLE.providerName, while any
        // other string, including an empty one, passes through unchanged. The same mapping is
        // repeated in trackIntroduceOtpViewed, so the two must be kept in step.
        val mappedProvider = if (provider == GOOGLE_PLUS_PROVIDER) {
            SocialLoginProvider.GOOGLE.providerName
        } else {
            provider
        }

        tracker.track(Screen.LinkAccountViewed(mappedProvider))
    }

    fun trackIntroduceOtpViewed(provider: String) {
        val mappedProvider = if (provider == GOOGLE_PLUS_PROVIDER) {
            SocialLoginProvider.GOOGLE.providerName
        } else {
            provider
        }

        tracker.track(Screen.IntroduceOtpViewed(mappedProvider))
    }

    fun trackSocialAuthSignedInSuccess(
        userId: String,
        userEmail: String,
        provider: String,
    ) {
        attributeTracker.track(userId, userEmail)
        // Here the provider string is passed through as given, without the GOOGLE_PLUS_PROVIDER
        // rewrite the screen methods apply.
        tracker.track(EventUser.SignedIn.Social.Success(userId, provider))
    }

    fun trackSocialAuthFailed(provider: String, reason: String) {
        tracker.track(Event.LinkAccountError(provider, reason))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(where = Event.GenericError.Where.LinkAccounts))
    }

    fun trackWrongPassword(provider: String) {
        // The comparisons are exact and case-sensitive. A provider matching none of the three
        // names falls to the else branch and is reported as Google.
        val isGoogle = provider == SocialLoginProvider.GOOGLE.providerName
        val isFacebook = provider == SocialLoginProvider.FACEBOOK.providerName
        val isMagicLink = provider == SocialLoginProvider.MAGIC_LINK.providerName
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = EventUser.SignedIn.ErrorReason.INCORRECT_PASSWORD_LINK_ACCOUNT,
                provider = when {
                    isGoogle -> EventUser.SignedIn.Provider.Google.trackingValue
                    isFacebook -> EventUser.SignedIn.Provider.Facebook.trackingValue
                    isMagicLink -> EventUser.SignedIn.Provider.MagicLink.trackingValue
                    else -> EventUser.SignedIn.Provider.Google.trackingValue
                }
            )
        )
    }

    fun trackLinkedAccountsSuccess(source: String) {
        tracker.track(Event.LinkedAccountSuccess(source = source))
    }

    fun trackLinkedAccountsClicked(source: String) {
        tracker.track(Event.LinkedAccountClicked(source = source))
    }
}
