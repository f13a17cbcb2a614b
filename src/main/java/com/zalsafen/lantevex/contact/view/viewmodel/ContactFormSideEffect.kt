/*
 * Defines the closed set of one-time effects the contact form's view model can ask its screen to
 * perform: toggling a loading indicator, showing dialogs after a call or a lead message, reporting
 * validation or auto-login errors, and starting a phone call. Because the class is sealed, a
 * `when` over it can be exhaustive, so adding a subtype forces each such branch to handle it. Most
 * variants are data classes, so instances with equal properties compare equal, while the two
 * loading markers are singletons.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

sealed class ContactFormSideEffect {

    object ShowLoading : ContactFormSideEffect()
    object HideLoading : ContactFormSideEffect()
    data class ShowCallNowDialog(
        val contactPresentationModel: ContactPresentationModel,
        val favoriteId: String?,
        val interestedUsersCounter: Int?,
        val originPageType: PageType,
        val duplicateAds : List<DuplicateAdUiModel>
    ) : ContactFormSideEffect()

    data class ShowLoginAfterLeadMessage(
        val contactPresentationModel: ContactPresentationModel,
        val favoriteId: String?,
        val interestedUsersCounter: Int?,
        val originPageType: PageType,
        val duplicateAds : List<DuplicateAdUiModel>,
        val hasSuggestedAds : Boolean
    ) : ContactFormSideEffect()

    data class ShowLeadMessageSuccessForRegisteredUser(
        val contactPresentationModel: ContactPresentationModel,
        val favoriteId: String?,
        val leadMessageSentSuccessBody: String,
        val duplicateAds : List<DuplicateAdUiModel>,
        val hasSuggestedAds : Boolean
    ) : ContactFormSideEffect()

    data class ShowLeadMessageSuccessForNewUser(
        val favoriteId: String?,
        val isPremiumAd: Boolean,
        val isAdvancedAd: Boolean,
        val originPageType: PageType,
        val hasSuggestedAds : Boolean
    ) : ContactFormSideEffect()

    data class ShowValidationError(
        val error: ContactFormError
    ) : ContactFormSideEffect()

    /**
     * The constructor is protected and the class is final by default, so only code inside this
     * class can create an instance.
     */
    class ShowAutoLoginError protected constructor() : ContactFormSideEffect() {
        // Never assigned by this class, so it stays null unless set from outside.
        private var contactPresentationModel: ContactPresentationModel? = null

        /**
         * Equality is written by hand instead of through a data class: two instances are equal
         * when their models are equal, including when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowAutoLoginError) return false
            return contactPresentationModel == other.contactPresentationModel
        }

        override fun hashCode(): Int = contactPresentationModel!!.hashCode()

        override fun toString(): String = "ShowAutoLoginError(contactPresentationModel=$contactPresentationModel)"
    }

    data class GoToPhoneCall(
        val favoriteId: String?
    ) : ContactFormSideEffect()

    /**
     * It has the same properties as ShowLeadMessageSuccessForRegisteredUser, but as a separate
     * data class it never equals an instance of that variant.
     */
    data class ContactSent(
        val contactPresentationModel: ContactPresentationModel,
        val favoriteId: String?,
        val leadMessageSentSuccessBody: String,
        val duplicateAds : List<DuplicateAdUiModel>,
        val hasSuggestedAds: Boolean
    ) : ContactFormSideEffect()
}
