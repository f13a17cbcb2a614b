/*
 * Declares two detail-page contact actions: dialing a phone number, and showing the contact-sent
 * confirmation with the favorite id, interested-user count and login state.
 */
package com.zalsafen.lantevex.navigation.contact

import androidx.appcompat.app.AlertDialog
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface DetailContactNavigator {
    fun goToPhoneCall(phone: String)

    /**
     * The alert handler may be null; when it is given, it receives the AlertDialog itself.
     */
    fun showContactSentSuccessfully(
        email: String,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isUserLogged: Boolean,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        onClickAlertButton: ((AlertDialog) -> Unit)?
    )
}
