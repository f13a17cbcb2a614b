/*
 * Defines the presenter contract for the contact screen, bound to ContactView through
 * BaseCoroutinesPresenter. Only initialize must be implemented; every other member is an open hook
 * whose default body returns Unit and does nothing. A subclass therefore overrides just the flows
 * it handles, and a call to a hook it does not override is silently ignored.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.ui.ContactView
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.tracking.model.PageType

internal abstract class ContactPresenter : BaseCoroutinesPresenter<ContactView>() {

    /**
     * The only abstract member, so every concrete subclass must supply it.
     */
    abstract fun initialize(
        contact: ContactPresentationModel,
    )

    open fun onContactSelectedDuplicatesClicked(selectedDuplicates: List<String>, favoriteId: String?) = Unit
    open fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
    ) = Unit

    open fun goToLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
    ) = Unit

    open fun onLeadMessageSentModalClick(
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>,
    ) = Unit

    open fun onCallNowAfterLeadMessageShown(contactPresentationModel: ContactPresentationModel) = Unit
    /**
     * The ok, cancel and close handlers of the call-now modal take identical arguments, so a
     * subclass gets the same contact, favorite and duplicate context whichever way the modal is
     * dismissed.
     */
    open fun onCallNowModalOkClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>,
    ) = Unit

    open fun onCallNowModalCancelClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>,
    ) = Unit

    open fun onCallNowModalCloseClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>,
    ) = Unit

    open fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) = Unit
}
