/*
 * Declares the navigation a property detail screen can ask for: external links, phone calls,
 * contact and share flows, login after a lead message, suggested properties and notification
 * settings. Each implementation decides how the target is opened.
 */
package com.zalsafen.lantevex.navigation.property

import androidx.appcompat.app.AlertDialog
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface DetailBaseRouter {
    fun goToBlog(url: String)
    fun goToCallPhone(agencyPhoneNumber: String)
    fun goToContactForm(contactArguments: ContactArguments)
    fun goToExternalUrlContact(url: String)
    fun goToShareForResult(share: ShareArgument)
    fun goToShare(share: ShareArgument)
    fun goToQualitySeal()
    /**
     * The property key and purchase type default to null here, while both ad flags must always be
     * given.
     */
    fun goToLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel? = null,
        purchaseType: PurchaseType? = null,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    )

    fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    )

    /**
     * Takes the confirmation data plus onClickAlertButton, a callback that receives the
     * AlertDialog so the caller can act on it.
     */
    fun showContactSentSuccessfully(
        email: String,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isUserLogged: Boolean, isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        onClickAlertButton: (AlertDialog) -> Unit
    )

    fun goToPushNotificationSettings()
}
