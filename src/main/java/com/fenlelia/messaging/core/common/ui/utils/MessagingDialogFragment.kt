/*
 * Shows a simple alert whose title, message and button label come from the fragment arguments.
 * onCreate copies the arguments into fields before onCreateDialog reads them. The only button, the
 * positive one, just dismisses the dialog. Because the text is kept in the arguments, it survives
 * when the fragment is recreated.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Messaging Dialog Fragment
 */
class MessagingDialogFragment : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var buttonText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(BUNDLE_KEY_TITLE)
            message = it.getString(BUNDLE_KEY_MESSAGE)
            buttonText = it.getString(BUNDLE_KEY_BUTTON_TEXT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var alertDialog: AlertDialog? = null
        activity?.let {
            // Message and button text are required. If either is missing, or there is no host
            // activity, the base DialogFragment dialog is returned instead. A null title gives a
            // dialog without a title.
            if (message != null && buttonText != null) {
                alertDialog = MaterialAlertDialogBuilder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonText) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
            }
        }
        return alertDialog ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {

        /**
         * showOkDialog writes its arguments under these keys.
         */
        const val BUNDLE_KEY_MESSAGE = "DIALOG_FRAGMENT_MESSAGE"
        const val BUNDLE_KEY_BUTTON_TEXT = "DIALOG_FRAGMENT_BUTTON_TEXT"
        const val BUNDLE_KEY_TITLE = "DIALOG_FRAGMENT_TITLE"
    }
}
