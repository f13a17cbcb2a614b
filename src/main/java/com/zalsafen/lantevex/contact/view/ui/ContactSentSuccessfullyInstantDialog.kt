/*
 * Shows a cancellable dialog confirming a sent contact, with a custom header whose cross dismisses
 * it. Two buttons in the body pass the originating activity and the dialog to the navigation
 * executor as its positive or negative action, which then decides what happens to the dialog.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.base.ui.navigator.InstantNavigationExecutor
import com.zalsafen.lantevex.baseui.R

class ContactSentSuccessfullyInstantDialog(
    private val originActivity: Activity,
    private val instantNavigationExecutor: InstantNavigationExecutor
) {

    fun show() {
        val view = LayoutInflater.from(originActivity)
            .inflate(R.layout.message_contact_sent_successfully, null)

        val successfullyDialog = AlertDialog.Builder(originActivity, R.style.dialog)
            .setView(view)
            .setCancelable(true)
            .create()

        // The header is inflated from the dialog's own themed context, so it follows
        // R.style.dialog rather than the activity theme.
        successfullyDialog.setCustomTitle(getHeaderView(successfullyDialog.context, successfullyDialog))
        successfullyDialog.show()

        // The safe calls skip a button silently when the inflated layout has no view with its id.
        view?.findViewById<View>(R.id.contact_sent_successfully_install)?.setOnClickListener {
            instantNavigationExecutor.executeActionPositive(originActivity, successfullyDialog)
        }

        view?.findViewById<View>(R.id.contact_sent_successfully_cancel)?.setOnClickListener {
            instantNavigationExecutor.executeActionNegative(originActivity, successfullyDialog)
        }
    }

    private fun getHeaderView(context: Context, dialog: AlertDialog): View? {
        val headerCustomDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_header, null)
        headerCustomDialogView?.findViewById<View>(R.id.dialog_cross)?.setOnClickListener {
            dialog.dismiss()
        }
        return headerCustomDialogView
    }
}
