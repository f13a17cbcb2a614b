/*
 * Shows a Material alert whose texts come from the fragment arguments. onCreate runs before
 * onCreateDialog, so the fields are filled before the dialog is built.
 */
package com.oblera.domain.messaging.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialog with an optional title, a message and a single button that dismisses it.
 */
public class MessagingDialogFragment : DialogFragment() {
  private var title: String? = null

  private var message: String? = null

  private var buttonText: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the arguments or any key are missing, the matching field stays null.
    getArguments()?.apply {
      title = getString("DIALOG_FRAGMENT_TITLE")
      message = getString("DIALOG_FRAGMENT_MESSAGE")
      buttonText = getString("DIALOG_FRAGMENT_BUTTON_TEXT")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity: FragmentActivity? = getActivity()
    // Local copies let the null checks below smart-cast the mutable properties.
    val message: String? = message
    val buttonText: String? = buttonText
    if (activity != null && message != null && buttonText != null) {
      return MaterialAlertDialogBuilder(activity).setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText) { dialog: android.content.DialogInterface, which: Int ->
          dialog.dismiss()
        }
        .create()
    }

    // Used when there is no host activity, message or button text. It falls back to the base
    // DialogFragment dialog, which gets no title, message or button here.
    return super.onCreateDialog(savedInstanceState)
  }
}
