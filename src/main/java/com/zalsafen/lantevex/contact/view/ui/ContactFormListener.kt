/*
 * Declares the callbacks for loading state and for the outcome of sending a lead message: plain
 * success, call-now feedback, two login prompts, a phone-call notice and an error with message
 * text. Implementers receive the contact data, favorite id and duplicate ads they need to render
 * each outcome.
 */
package com.zalsafen.lantevex.contact.view.ui

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface ContactFormListener {

    /**
     * Takes no arguments, so the implementer tracks any visible loading state itself.
     */
    fun showLoading()

    fun hideLoading()

    fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    )

    /**
     * Unlike the plain success callback, carries no success body or hasSuggestedAds flag but adds
     * a nullable interested-users count and the origin page type.
     */
    fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
    )

    fun onContactPhoneCallSend(favoriteId: String?)

    fun showLeadMessageSentError(message: String)

    fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    )

    /**
     * Unlike the other login prompt, receives no ContactPresentationModel or duplicate ads;
     * premium and advanced flags describe the ad instead.
     */
    fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    )
}
