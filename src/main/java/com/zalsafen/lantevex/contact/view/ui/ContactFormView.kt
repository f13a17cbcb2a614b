/*
 * Defines the view side of a presenter-driven contact form. It exposes a mutable
 * presentationModel, one method per failed validation rule, contact-limit and spam messages, and
 * send-outcome methods whose signatures match ContactFormListener's, so an implementer can forward
 * them unchanged.
 */
package com.zalsafen.lantevex.contact.view.ui

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface ContactFormView : BasePresenter.View {

    /**
     * Nullable and mutable, so readers must handle the case where no form model has been set yet.
     */
    var presentationModel: ContactFormPresentationModel?

    fun showLoading()

    fun hideLoading()

    fun showEmailNotSaved()

    fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    )

    fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
    )

    /**
     * Each validation method takes no arguments, so the view alone picks the field to mark and the
     * message to show.
     */
    fun showErrorCommentsEmpty()

    fun showErrorPhoneFormat()

    fun showErrorEmailEmpty()

    fun showErrorEmailFormat()

    fun showErrorLegalConditions()

    /**
     * Unlike the listener's showLeadMessageSentError, send failures here come as fixed cases with
     * no message text passed in.
     */
    fun showNumContactExceeded()

    fun showSpamErrorMessage()

    fun onContactPhoneCallSend(favoriteId: String?)

    fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    )

    fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    )
}
