/*
 * Asks for confirmation before an integration modal is closed. The parent fragment must implement
 * IntegrationDismissListener; the dialog checks this when attached. The positive button forwards
 * to onConfirmationDialogDismissed. The negative button dismisses this dialog first and then calls
 * onConfirmationDialogAborted.
 */
package com.fenlelia.messaging.core.integration.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MessagingIntegrationDismissConfirmationDialogFragment: DialogFragment() {
    private lateinit var integrationWebViewFragment: IntegrationDismissListener

    interface IntegrationDismissListener {
        fun onConfirmationDialogDismissed()

        fun onConfirmationDialogAborted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast is checked when the dialog attaches. A parent without the listener fails
            // here, not later on a button tap.
            integrationWebViewFragment = parentFragment as IntegrationDismissListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Calling fragment must implement IntegrationDismissListener interface"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            MaterialAlertDialogBuilder(it).run {
                setTitle(getString(R.string.mc_integration_modal_dismiss_dialog_title))
                setMessage(getString(R.string.mc_integration_modal_dismiss_dialog_message))
                // This handler leaves closing the modal itself to the listener.
                setPositiveButton(getString(R.string.mc_integration_modal_dismiss_dialog_positive)) { _, _ ->
                    integrationWebViewFragment.onConfirmationDialogDismissed()
                }
                setNegativeButton(getString(R.string.mc_integration_modal_dismiss_dialog_negative)) { _, _ ->
                    dismiss()
                    integrationWebViewFragment.onConfirmationDialogAborted()
                }
                create()
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
