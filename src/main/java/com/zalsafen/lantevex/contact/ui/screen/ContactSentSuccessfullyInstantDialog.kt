/*
 * Shows a cancelable dialog confirming that a contact was sent. It is built from an inflated
 * message layout and a custom header whose cross button dismisses it. The install and cancel
 * buttons pass the current activity and the dialog to the injected InstantNavigationExecutor,
 * which runs the positive or negative action. Nothing is shown when the view or its navigation
 * context is null.
 */
package com.zalsafen.lantevex.contact.ui.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.base.ui.navigator.InstantNavigationExecutor
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetActivity
import com.zalsafen.lantevex.baseui.R

class ContactSentSuccessfullyInstantDialog(
    private val instantNavigationExecutor: InstantNavigationExecutor
) {

    fun show(view: NavigationAwareView?) {
        view?.navigationContext?.let { context ->
            val inflater = LayoutInflater.from(context)
            val alertDialogView = inflater.inflate(R.layout.message_contact_sent_successfully, null)

            val builder = AlertDialog.Builder(context, R.style.dialog)
            builder.setView(alertDialogView)
            builder.setCancelable(true)

            val dialog = builder.create()
            // The header is attached after create() because its close listener needs the built
            // dialog instance to dismiss it.
            dialog.setCustomTitle(getHeaderView(context, dialog))
            dialog.show()

            alertDialogView?.let {
                it.findViewById<View>(R.id.contact_sent_successfully_install).setOnClickListener {
                    // The activity is looked up again on every click; if safeGetActivity yields
                    // null, the click does nothing and the dialog stays open.
                    view?.safeGetActivity()?.let {activity ->
                        instantNavigationExecutor.executeActionPositive(activity, dialog)
                    }
                }

                it.findViewById<View>(R.id.contact_sent_successfully_cancel).setOnClickListener {
                    view?.safeGetActivity()?.let {activity ->
                        instantNavigationExecutor.executeActionNegative(activity, dialog)
                    }
                }
            }
        }
    }

    private fun getHeaderView(context: Context, screenDialog: AlertDialog): View? {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_header, null)
        view?.let {
            it.findViewById<View>(R.id.dialog_cross).setOnClickListener {
                screenDialog.dismiss()
            }
        }
        return view
    }
}
