/*
 * Reports the login screen: form displays, successful sign-ins and sign-in errors. Both success
 * methods record the user's id and email on AttributeTracker before sending their event. Every
 * error method sends an EventUser.SignedIn.Error built from an ErrorReason and the provider's
 * trackingValue string. trackUserSignedInError takes the reason from its caller; the other error
 * methods fix it. Calls are independent and keep no state.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form

class LoginTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker,
) {

    /**
     * SignedIn.Success receives the Provider object itself, whereas the after-contact success and
     * all error events receive provider.trackingValue.
     */
    fun trackUserSignedIn(userId: String, userEmail: String, provider: EventUser.SignedIn.Provider) {
        attributeTracker.track(userId, userEmail)
        tracker.track(
            EventUser.SignedIn.Success(
                userId = userId,
                provider = provider,
            )
        )
    }

    fun trackUserSignedInAfterContact(userId: String, userEmail: String, provider: EventUser.SignedIn.Provider) {
        attributeTracker.track(userId, userEmail)
        tracker.track(
            EventUser.SignedIn.SuccessLoginAfterContact(
                userId = userId,
                provider = provider.trackingValue,
            )
        )
    }

    /**
     * The fixed-reason methods below use SERVER, NO_INTERNET, NEED_ACCEPT_CONSENTS or
     * INTERNAL_SERVER_ERROR. This one sends whatever reason the caller passes.
     */
    fun trackUserSignedInError(reason: EventUser.SignedIn.ErrorReason, provider: EventUser.SignedIn.Provider) {
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = reason,
                provider = provider.trackingValue
            )
        )
    }

    fun trackUserSignedInGenericError(provider: EventUser.SignedIn.Provider) {
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = EventUser.SignedIn.ErrorReason.SERVER,
                provider = provider.trackingValue
            )
        )
    }

    fun trackLoginShowed() {
        tracker.track(Form.SignInShowed)
    }

    fun trackLoginAfterContactShowed() {
        tracker.track(Form.SignInAfterContactShowed)
    }

    fun trackInternetError(provider: EventUser.SignedIn.Provider) {
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = EventUser.SignedIn.ErrorReason.NO_INTERNET,
                provider = provider.trackingValue
            )
        )
    }

    /**
     * It takes a raw provider string instead of a Provider, so the caller supplies the exact value
     * that is sent.
     */
    fun trackAcceptConsentsDismissed(provider: String) {
        tracker.track(Event.ConsentsFormDismissed(provider = provider))
    }

    fun trackNeedAcceptConsentsError(provider: EventUser.SignedIn.Provider) {
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = EventUser.SignedIn.ErrorReason.NEED_ACCEPT_CONSENTS,
                provider = provider.trackingValue
            )
        )
    }

    /**
     * There is no provider parameter: every call is reported against the Email provider's tracking
     * value.
     */
    fun trackInternalServerErrorThrowable() {
        tracker.track(
            EventUser.SignedIn.Error(
                errorReason = EventUser.SignedIn.ErrorReason.INTERNAL_SERVER_ERROR,
                provider = EventUser.SignedIn.Provider.Email.trackingValue
            )
        )
    }
}
