/*
 * Implements the contact-detail navigation contract by passing each request to one of three
 * injected navigation objects or to a dialog. Every launch starts from the single activity given
 * at construction. No state is kept beyond these injected references, so the methods can be called
 * in any order.
 */
package com.zalsafen.lantevex.property.view.navigation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.contact.view.installed.ui.ContactLoginSentSuccessfullyDialog
import com.zalsafen.lantevex.navigation.contact.CallPhoneNavigation
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class DetailContactInstalledNavigatorImpl(
    private val originActivity: Activity,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation,
    private val loginAfterContactNavigation: LoginAfterContactNavigation,
    private val callPhoneNavigation: CallPhoneNavigation
) : DetailContactNavigator {

    override fun goToPhoneCall(phone: String) {
        callPhoneNavigation.startFrom(originActivity, phone)
    }

    override fun showContactSentSuccessfully(onClickAlertButton: ((AlertDialog) -> Unit)?) {
        // With a null callback no dialog is shown at all; otherwise the callback is handed to the
        // dialog, which is shown at once.
        onClickAlertButton?.let { ContactLoginSentSuccessfullyDialog(originActivity, onClickAlertButton).show() }
    }

    override fun goToContactNoUserSentSuccessfully(propertyKeyViewModel: PropertyKeyViewModel?, purchaseType: PurchaseType?) {
        // Both arguments may be null here and are wrapped as they are, unlike the signed-in path
        // below, whose signature takes only non-null values.
        loginAfterContactNavigation.startFrom(originActivity, SuggestedPropertyIntentModel(propertyKeyViewModel, purchaseType))
    }

    override fun goToContactUserSentSuccessfully(propertyKeyViewModel: PropertyKeyViewModel, purchaseType: PurchaseType) {
        suggestedPropertiesNavigation.startFrom(originActivity, SuggestedPropertyIntentModel(propertyKeyViewModel, purchaseType))
    }
}
