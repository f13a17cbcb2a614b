/*
 * Sends the user onward after a lead message is sent: new users go to a login screen, and
 * registered users see a success dialog. Each public entry point does its navigation inside the
 * base class's launch. For registered users, the dialog's callback closes the dialog and then
 * picks the next step. That step is the duplicate ads in the view, or else the suggested-ads
 * screen, or else nothing.
 */
package com.zalsafen.lantevex.property.view.presenter

import androidx.appcompat.app.AlertDialog
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DetailContactPresenter
import com.zalsafen.lantevex.tracking.model.PageType

class DetailContactInstalledPresenter(
    private val detailContactNavigator: DetailContactNavigator,
    private val contactFormTracker: ContactFormTracker
) : DetailContactPresenter() {

    /**
     * hasSuggestedAds picks the navigator call. With suggestions, the property key and purchase
     * type are passed on. Without them, only the two ad flags are passed.
     */
    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        launch {
            if (hasSuggestedAds) {
                goToLoginAfterContactWithSuggestedProperties(
                    propertyKeyPresentationModel,
                    purchaseType,
                    isPremiumAd,
                    isAdvancedAd
                )
            } else {
                goToLoginAfterContactWithoutSuggestedProperties(
                    isPremiumAd,
                    isAdvancedAd
                )
            }
        }
    }

    internal fun goToLoginAfterContactWithSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        detailContactNavigator.goToLoginNewUserAfterLeadMessageSentSuccessfully(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd
        )
    }

    /**
     * Only the ad flags reach the navigator here. No property key or purchase type is given on
     * this branch.
     */
    internal fun goToLoginAfterContactWithoutSuggestedProperties(
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        detailContactNavigator.goToLoginNewUserAfterLeadMessageSentSuccessfully(
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd
        )
    }

    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // Every dialog value comes from contactPresentationModel, and the property key and
        // purchase type are read from its track. isPrivateProfile is always false on this path.
        launch {
            detailContactNavigator.showContactSentSuccessfully(
                userEmail = contactPresentationModel.email,
                id = favoriteId,
                interestedUserCount = interestedUsersCounter,
                createAlertModel = contactPresentationModel.createAlert,
                propertyKeyPresentationModel = contactPresentationModel.track.propertyKeyPresentationModel,
                purchaseType = contactPresentationModel.track.purchaseType,
                isPrivateProfile = false,
                premiumAd = contactPresentationModel.isPremiumAd,
                advancedAd = contactPresentationModel.isAdvancedAd,
                originPageType = originPageType
                ) { dialog: AlertDialog ->
                    dialog.dismiss()
                    // The dialog is closed before the next step runs, so it is gone before
                    // duplicates or the next screen appear. The same model values are passed on.
                    onRegisterUserLoggedInAfterLeadMessageSent(
                            propertyKeyPresentationModel = contactPresentationModel.track.propertyKeyPresentationModel,
                            purchaseType = contactPresentationModel.track.purchaseType,
                            isPremiumAd = contactPresentationModel.isPremiumAd,
                            isAdvancedAd = contactPresentationModel.isAdvancedAd,
                            favoriteId = favoriteId,
                            duplicateAds = duplicateAds,
                            hasSuggestedAds = hasSuggestedAds
                    )
                }
        }
    }

    private fun onRegisterUserLoggedInAfterLeadMessageSent(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // Order sets priority. Duplicates win even when hasSuggestedAds is true, so one duplicate
        // plus hasSuggestedAds true shows only the duplicates. With no duplicates and no
        // suggestions, no branch matches and nothing happens.
        when {
            duplicateAds.isNotEmpty() -> {
                // The tracking event is sent first, using the page name from the base class's
                // contact track.
                contactFormTracker.onContactDuplicatesModalShowed(
                    fromPageName = contact.track.fromPage.trackingName
                )
                // If no view is attached, the safe call skips the modal, but the tracking event
                // above has already been sent.
                view?.showDuplicatesAfterContact(duplicateAds, favoriteId)
            }
            // This branch is reached only when duplicateAds is empty. The navigator gets the same
            // four values as on the new-user suggested-ads path.
            hasSuggestedAds -> {
                detailContactNavigator.goToContactUserSentSuccessfully(
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                    purchaseType = purchaseType,
                    isPremiumAd = isPremiumAd,
                    isAdvancedAd = isAdvancedAd
                )
            }
        }
    }
}
