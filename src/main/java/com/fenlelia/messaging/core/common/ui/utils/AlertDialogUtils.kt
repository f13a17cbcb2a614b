package com.fenlelia.messaging.core.common.ui.utils

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a dialog with a message and a single dismiss button
 * @param childFragmentManager to show the dialogue with the fragment context passed
 * @param message of the dialogue
 * @param buttonText of the dismiss button of the dialogue
 * @param title of the dialogue, optional
 */
@JvmOverloads
fun showOkDialog(
    childFragmentManager: FragmentManager,
    message: String,
    buttonText: String,
    title: String? = null
) {
    // The texts go into the arguments Bundle, not the constructor, so they survive when the system
    // recreates the fragment.
    val messagingDialogFragment = MessagingDialogFragment()
    val bundle = Bundle().apply {
        // A null title is stored as is and later passed to setTitle.
        putString(MessagingDialogFragment.BUNDLE_KEY_TITLE, title)
        putString(MessagingDialogFragment.BUNDLE_KEY_MESSAGE, message)
        putString(MessagingDialogFragment.BUNDLE_KEY_BUTTON_TEXT, buttonText)
    }
    messagingDialogFragment.arguments = bundle
    // Every dialog shown here uses the same tag, the class name.
    messagingDialogFragment.show(childFragmentManager, MessagingDialogFragment::class.java.name)
}

/**
 * Show integration close dialog
 */
fun showIntegrationCloseDialog(
    childFragmentManager: FragmentManager,
    dialogFragment: DialogFragment
) {
    dialogFragment.show(childFragmentManager, dialogFragment.javaClass.name)
}
