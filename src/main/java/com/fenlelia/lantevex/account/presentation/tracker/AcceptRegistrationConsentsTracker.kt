/*
 * Reports the consent form and social sign-up or sign-in outcomes to analytics. Consent form
 * events go only to the tagging-plan tracker. Each social success first records user attributes on
 * the attribute tracker and then logs the success event. Errors go to a sign-up or a sign-in event
 * depending on isNewUser. The class keeps no state of its own, so callers need no particular order
 * between its methods.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser

/**
 * These two values become the configuration of the continue-click event, chosen by whether the
 * legal conditions were accepted.
 */
private const val CONSENT_ACCEPTED = "consent_accepted"
private const val CONSENT_NOT_ACCEPTED = "consent_declined"

class AcceptRegistrationConsentsTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    /**
     * The provider string is passed through unchanged and is not validated.
     */
    fun trackCompleteRegisterViewed(provider: String) {
        tracker.track(
            Event.ConsentsFormViewed(
                provider = provider
            )
        )
    }

    /**
     * Within this call, attributes are set before the success event is tracked.
     */
    fun trackSocialAuthSignedUpSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId = userId, userEmail = userEmail)
        tracker.track(
            EventUser.SignedUp.Social.Success(
                userId = userId,
                providerName = provider
            )
        )
    }

    /**
     * Same order as sign-up, but logs a sign-in success event.
     */
    fun trackSocialAuthSignedInSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId = userId, userEmail = userEmail)
        tracker.track(
            EventUser.SignedIn.Social.Success(
                userId = userId,
                providerName = provider
            )
        )
    }

    /**
     * isNewUser true logs a SignedUp social error and false logs a SignedIn social error, both
     * with the SERVER reason.
     */
    fun trackSocialAuthServerError(provider: String, isNewUser: Boolean) {
        if (isNewUser) {
            tracker.track(
                EventUser.SignedUp.Social.Error(
                    providerName = provider,
                    errorReason = EventUser.SignedUp.Social.ErrorReason.SERVER
                )
            )
        } else {
            tracker.track(
                EventUser.SignedIn.Social.Error(
                    providerName = provider,
                    errorReason = EventUser.SignedIn.Social.ErrorReason.SERVER
                )
            )
        }
    }

    /**
     * Logged with the provider when the consent form is dismissed, separately from the continue
     * click.
     */
    fun trackAcceptConsentsDismissed(provider: String) {
        tracker.track(
            Event.ConsentsFormDismissed(
                provider = provider
            )
        )
    }

    /**
     * Takes no provider and always reports the Facebook tracking value, as a sign-up error with
     * the EMAIL_NOT_PROVIDED reason.
     */
    fun trackEmailNotProvidedThrowable() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.EMAIL_NOT_PROVIDED,
                provider = EventUser.SignedIn.Provider.Facebook.trackingValue
            )
        )
    }

    fun trackContinueAcceptConsentsClicked(
        socialLoginProvider: String,
        legalConditionsAccepted: Boolean
    ) {
        // For example, accepted true sends consent_accepted and false sends consent_declined, both
        // with the same provider.
        when (legalConditionsAccepted) {
            true -> tracker.track(
                Event.ConsentsFormContinueClicked(
                    provider = socialLoginProvider,
                    configuration = CONSENT_ACCEPTED
                )
            )
            false -> tracker.track(
                Event.ConsentsFormContinueClicked(
                    provider = socialLoginProvider,
                    configuration = CONSENT_NOT_ACCEPTED
                )
            )
        }
    }

    /**
     * Routed by isNewUser in the same way as trackSocialAuthServerError, with the
     * NEED_ACCEPT_CONSENTS reason instead of SERVER.
     */
    fun trackNeedAcceptConsentsError(provider: String, isNewUser: Boolean) {
        if (isNewUser) {
            tracker.track(
                EventUser.SignedUp.Social.Error(
                    providerName = provider,
                    errorReason = EventUser.SignedUp.Social.ErrorReason.NEED_ACCEPT_CONSENTS
                )
            )
        } else {
            tracker.track(
                EventUser.SignedIn.Social.Error(
                    providerName = provider,
                    errorReason = EventUser.SignedIn.Social.ErrorReason.NEED_ACCEPT_CONSENTS
                )
            )
        }
    }
}
