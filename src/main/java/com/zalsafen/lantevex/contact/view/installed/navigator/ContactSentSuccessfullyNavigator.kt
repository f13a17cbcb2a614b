/*
 * Shows the sent-successfully dialog over the given activity and hands it the callback it runs
 * when its alert button is clicked.
 */
package com.zalsafen.lantevex.contact.view.installed.navigator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.contact.view.installed.ui.ContactLoginSentSuccessfullyDialog

class ContactSentSuccessfullyNavigator(
    private val originActivity: Activity
) {

    fun showSentSuccessfullyInstalledNavigator(onClickAlertButton: (AlertDialog?) -> Unit) {
        val dialog = ContactLoginSentSuccessfullyDialog(
            originActivity,
            onClickAlertButton
        )
        dialog.show()
    }

}
