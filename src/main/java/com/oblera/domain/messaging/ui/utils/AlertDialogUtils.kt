/*
 * Shows dialog fragments through the given FragmentManager. showOkDialog packs the title, message
 * and button text into arguments under the keys MessagingDialogFragment reads in onCreate.
 * showIntegrationCloseDialog shows any supplied dialog, tagged with its runtime class name.
 */
package com.oblera.domain.messaging.ui.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

@JvmOverloads
public fun showOkDialog(
  childFragmentManager: FragmentManager,
  message: String,
  buttonText: String,
  title: String? = null,
): Unit {
  val messagingDialogFragment: MessagingDialogFragment = MessagingDialogFragment()
  // These keys must match those read in MessagingDialogFragment.onCreate. A null title is stored
  // as is, and the dialog then has no title.
  val bundleOf: Bundle = bundleOf(
    "DIALOG_FRAGMENT_TITLE" to title,
    "DIALOG_FRAGMENT_MESSAGE" to message,
    "DIALOG_FRAGMENT_BUTTON_TEXT" to buttonText
  )
  messagingDialogFragment.arguments = bundleOf
  messagingDialogFragment.show(childFragmentManager,
      MessagingDialogFragment::class.java.getName()
  )
}

public fun showIntegrationCloseDialog(childFragmentManager: FragmentManager,
    dialogFragment: DialogFragment): Unit {
  dialogFragment.show(childFragmentManager, dialogFragment::class.java.getName())
}
