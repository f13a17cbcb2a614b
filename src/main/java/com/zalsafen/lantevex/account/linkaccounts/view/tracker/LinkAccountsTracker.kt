/*
 * Sends the analytics for the account-linking flow: screen views, social sign-in success, link
 * errors, wrong-password sign-in errors, and linked-account clicks and successes. Each method
 * builds one tracking model from its arguments and hands it to the tagging-plan tracker. The class
 * keeps no state beyond its two injected trackers.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class LinkAccountsTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    fun trackLinkAccountsViewed(provider: String) {
        tracker.track(Screen.LinkAccountViewed(provider))
    }

    /**
     * The user's identity goes to the attribute tracker before the sign-in success event is sent,
     * so the attributes are recorded first.
     */
    fun trackSocialAuthSignedInSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.Success(userId, provider))
    }

    fun trackSocialAuthFailed(provider: String, reason: String) {
        tracker.track(Event.LinkAccountError(provider, reason))
    }

    /**
     * The provider string is matched against each SocialLoginProvider's providerName. Any string
     * that matches none of them, such as an empty one, is reported with Google's tracking value.
     */
    fun trackWrongPassword(provider: String) {
        tracker.track(
            com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Error(
                com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason.INCORRECT_PASSWORD_LINK_ACCOUNT,
                when (provider) {
                    SocialLoginProvider.GOOGLE.providerName -> com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider.Google.trackingValue
                    SocialLoginProvider.FACEBOOK.providerName -> com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider.Facebook.trackingValue
                    SocialLoginProvider.MAGIC_LINK.providerName -> com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider.MagicLink.trackingValue
                    else -> com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider.Google.trackingValue
                }
            )
        )
    }

    /**
     * The source is passed through unchanged, the same as in the click event below.
     */
    fun trackLinkedAccountsSuccess(source: String) {
        tracker.track(com.zalsafen.lantevex.tracking.model.Event.LinkedAccountSuccess(source))
    }

    fun trackLinkedAccountsClicked(source: String) {
        tracker.track(com.zalsafen.lantevex.tracking.model.Event.LinkedAccountClicked(source))
    }

}
