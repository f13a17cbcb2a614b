/*
 * Builds and shows the dialog that confirms a contact was sent. It uses an inflated custom body
 * and a custom header with a close cross. Install forwards to the listener's positive action with
 * the activity and dialog, cancel forwards to the negative action, and the cross only dismisses.
 */
package com.zalsafen.lantevex.contact.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.zalsafen.lantevex.base.ui.navigator.InstantMessageListener
import com.zalsafen.lantevex.baseui.R

class ContactSentSuccessfullyInstantDialog(
    private val originActivity: Activity,
    private val instantMessageListener: InstantMessageListener
) {

    fun show() {

        val dialogLayout = LayoutInflater
            .from(originActivity)
            .inflate(R.layout.message_contact_sent_successfully, null)

        // Because the dialog is cancelable, back or an outside tap closes it without calling
        // either listener method.
        val builder = AlertDialog.Builder(originActivity, R.style.dialog)
            .setView(dialogLayout)
            .setCancelable(true)

        val dialog = builder.create()

        // The header is built from the dialog's own context, so it inflates with the dialog's
        // theme.
        dialog.setCustomTitle(getHeaderView(dialog.context, dialog))

        dialog.show()

        dialogLayout?.run {
            // Install passes the origin activity and the dialog, leaving the listener to decide
            // whether and when to dismiss.
            findViewById<View>(R.id.contact_sent_successfully_install)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        instantMessageListener.onActionPositiveClicked(originActivity, dialog)
                    }
                })
            // Cancel hands only the dialog to the listener's negative action.
            findViewById<View>(R.id.contact_sent_successfully_cancel)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        instantMessageListener.onActionNegativeClicked(dialog)
                    }
                })
        }
    }

    /**
     * The header may come back null through the safe call; its cross button dismisses the dialog
     * directly and does not notify the listener.
     */
    private fun getHeaderView(context: Context, dialog: AlertDialog): View? =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_header, dialog.listView)
            ?.apply {
                findViewById<View>(R.id.dialog_cross)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                        }
                    })
            }
}
