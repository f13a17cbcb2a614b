package com.zalsafen.lantevex.contact.view.navigator

import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.contact.view.ui.ContactLoginSentSuccessfullyDialog
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

class ContactSentSuccessfullyNavigator {

    /**
     * Shows the contact sent successfully dialog if the view has a navigation context.
     * @param view the Navigation Aware View
     * @param onClickAlertButton handler passed to the dialog for its alert button.
     */
    fun showSentSuccessfullyInstalledNavigator(view: NavigationAwareView?, onClickAlertButton: (AlertDialog) -> Unit){
        // Nothing is shown when the view is null or has no navigation context, since the dialog is
        // built from that context.
        view?.navigationContext?.let {
            ContactLoginSentSuccessfullyDialog(it, onClickAlertButton).show()
        }
    }
}
