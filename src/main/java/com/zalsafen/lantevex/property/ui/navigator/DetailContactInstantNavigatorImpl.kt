/*
 * Handles navigation after contact actions on a property detail in the instant build. Phone calls
 * go to the phone launcher from the origin activity, and a successful lead shows a single instant
 * dialog. The follow-up flows for user contact and for login after a lead do nothing here, so
 * callers that rely on them get no screen change.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.contact.ui.ContactSentSuccessfullyInstantDialog
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class DetailContactInstantNavigatorImpl(
    private val originActivity: Activity,
    private val contactSentSuccessfullyInstantDialog: ContactSentSuccessfullyInstantDialog,
    private val callPhoneLauncher: CallPhoneLauncher
) : DetailContactNavigator {

    override fun goToPhoneCall(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone)
    }

    override fun showContactSentSuccessfully(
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
    ) {
        // The instant dialog is shown on its own, and none of the lead details, counters or the
        // alert-button callback are handed to it.
        contactSentSuccessfullyInstantDialog.show()
    }

    override fun goToContactUserSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        // no-op
    }

    override fun goToLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ) {
        // no-op
    }
}
