/*
 * Reports login-screen events to two trackers. Successful sign-ins first pass the user id and
 * email to the attribute tracker, then send a success event to the tagging-plan tracker. Screen
 * views, consent dismissal and errors send only one event. Each error method builds the same
 * sign-in error event and differs only in its fixed reason and in where the provider value comes
 * from.
 */
package com.zalsafen.lantevex.account.view.tracker

import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn
import com.zalsafen.lantevex.tracking.model.Form

class LoginTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    /**
     * Passes the provider object itself to the success event, whereas the other sign-in events
     * receive its tracking value.
     */
    fun trackUserSignedIn(
        userId: String,
        userEmail: String,
        provider: SignedIn.Provider
    ) {
        attributeTracker.track(userId, userEmail)
        tracker.track(SignedIn.Success(userId, provider))
    }

    /**
     * The signed-in user id is sent as the event's contact id.
     */
    fun trackUserSignedInAfterContact(
        userId: String,
        userEmail: String,
        provider: SignedIn.Provider
    ) {
        attributeTracker.track(userId, userEmail)
        tracker.track(
            SignedIn.SuccessLoginAfterContact(
                contactId = userId,
                provider = provider.trackingValue,
            ),
        )
    }

    fun trackUserSignedInError(
        reason: SignedIn.ErrorReason,
        provider: SignedIn.Provider
    ) {
        tracker.track(SignedIn.Error(reason, provider.trackingValue))
    }

    /**
     * Any failure without a more specific method is reported with the SERVER reason.
     */
    fun trackUserSignedInGenericError(provider: SignedIn.Provider) {
        tracker.track(
            SignedIn.Error(
                reason = SignedIn.ErrorReason.SERVER,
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

    /**
     * Errors
     */

    fun trackInternetError(provider: SignedIn.Provider) {
        tracker.track(
            SignedIn.Error(
                reason = SignedIn.ErrorReason.NO_INTERNET,
                provider = provider.trackingValue,
            )
        )
    }
    /**
     * Takes the provider as a plain string, so callers supply the tracked value directly.
     */
    fun trackAcceptConsentsDismissed(provider: String) {
        tracker.track(
            Event.ConsentsFormDismissed(
                provider = provider
            )
        )
    }

    fun trackNeedAcceptConsentsError(provider: SignedIn.Provider) {
        tracker.track(
            SignedIn.Error(
                reason = SignedIn.ErrorReason.NEED_ACCEPT_CONSENTS,
                provider = provider.trackingValue
            )
        )
    }

    /**
     * Has no provider argument, so this error is always attributed to the email provider.
     */
    fun trackInternalServerErrorThrowable() {
        tracker.track(
            SignedIn.Error(
                reason = SignedIn.ErrorReason.INTERNAL_SERVER_ERROR,
                provider = SignedIn.Provider.Email.trackingValue,
            )
        )
    }
}
