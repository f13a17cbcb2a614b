/*
 * Confirmation dialog asking whether to close the integration modal. The answer goes back to the
 * parent fragment through IntegrationDismissListener. The positive button reports a dismissal, and
 * the negative button closes this dialog and reports an abort.
 */
package com.oblera.domain.messaging.ui.integration

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.domain.messaging.ui.R

internal class MessagingIntegrationDismissConfirmationDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, so the button callbacks require the dialog to be attached to a parent
     * fragment first.
     */
    private lateinit var integrationWebViewFragment: IntegrationDismissListener

    interface IntegrationDismissListener {
        fun onConfirmationDialogDismissed()
        fun onConfirmationDialogAborted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A missing or non-implementing parent fragment fails here, at attach time, with a
            // message naming the interface.
            integrationWebViewFragment = parentFragment as IntegrationDismissListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement IntegrationDismissListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the default DialogFragment dialog is returned and no buttons are
        // wired.
        return activity?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(getString(R.string.mc_integration_modal_dismiss_dialog_title))
                setMessage(getString(R.string.mc_integration_modal_dismiss_dialog_message))
                setPositiveButton(getString(R.string.mc_integration_modal_dismiss_dialog_positive)) { _, _ -> integrationWebViewFragment.onConfirmationDialogDismissed() }
                setNegativeButton(getString(R.string.mc_integration_modal_dismiss_dialog_negative)) { _, _ ->
                    dismiss()
                    integrationWebViewFragment.onConfirmationDialogAborted()
                }
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
