/*
 * A base view model for the contact flow that emits ContractSideEffect and holds no state.
 * Subclasses must implement initialize. Every other hook is open with an empty body, so a subclass
 * overrides only the events it handles, and a call to a hook it doesn't override does nothing.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.tracking.model.PageType

abstract class ContactViewModel : BaseViewModel<Nothing, ContractSideEffect, Nothing>() {

    /**
     * The only abstract member, so every concrete subclass must implement it.
     */
    abstract fun initialize(
        contact: ContactPresentationModel
    )

    open fun goToLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) { }

    open fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) { }

    open fun onCallNowModalOkClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) { }

    open fun onCallNowAfterLeadMessageShown(
        contactPresentationModel: ContactPresentationModel
    ) { }

    open fun onCallNowModalCancelClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) { }

    open fun onCallNowModalCloseClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) { }

    open fun onLeadMessageSentModalClick(
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) { }

    /**
     * Duplicates arrive here as a list of strings rather than as DuplicateAdUiModel objects.
     */
    open fun onContactSelectedDuplicatesClicked(
        selectedDuplicates: List<String>,
        favoriteId: String?
    ) { }

    /**
     * Takes an already-built DuplicateAdsArgumentsModel rather than the List<DuplicateAdUiModel>
     * that the modal hooks receive.
     */
    open fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) { }
}
