/*
 * Base for contact presenters on the property detail screen. onLoad stores the contact in a
 * lateinit field for subclasses to read. onLoad must therefore run before any subclass code reads
 * contact, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.DetailContactView
import com.zalsafen.lantevex.tracking.model.PageType

abstract class DetailContactPresenter : BaseCoroutinesPresenter<DetailContactView>() {

    /**
     * Only onLoad assigns this, and calling onLoad again replaces the previous contact.
     */
    protected lateinit var contact: ContactPresentationModel

    fun onLoad(contact: ContactPresentationModel) {
        this.contact = contact
    }

    /**
     * Both post-lead login hooks are empty here, so a subclass that doesn't override them does
     * nothing.
     */
    open fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ){}

    open fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ){}
}
