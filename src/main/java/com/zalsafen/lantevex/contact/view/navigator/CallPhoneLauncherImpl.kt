/*
 * Builds a tel: dial intent for the number and checks whether some activity resolves it. If one
 * does, it starts the intent from the application context and then calls onDialLaunched. Otherwise
 * it shows a dialog with the number on the given context.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.realestate.presentation.StringProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher

/**
 * Opens the dialer with the phone, or shows the number in a dialog when no app can dial;
 * onDialLaunched runs only when the dialer was opened.
 */
class CallPhoneLauncherImpl(
    private val stringProvider: StringProvider
) : CallPhoneLauncher {

    override fun startFrom(context: Context, phone: String, onDialLaunched: () -> Unit) {
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            // The flag is required because the intent is started from the application context,
            // which is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("tel:$phone")
        }
        // Checking first keeps startActivity from throwing ActivityNotFoundException when no app
        // handles ACTION_DIAL.
        if (callIntent.resolveActivity(context.applicationContext.packageManager) != null) {
            context.applicationContext.startActivity(callIntent)
            onDialLaunched()
        } else {
            // Built on the passed context rather than the application context, since a dialog
            // needs an activity's window and theme.
            MaterialAlertDialogBuilder(context)
                .setMessage(
                    stringProvider
                        .getString(R.string.contact_no_phone_messsage, phone)
                        .fromHtmlCompat()
                ).setPositiveButton(R.string.contact_no_phone_messsage_button_ok) { dialog, _ -> dialog.cancel() }
                .create()
                .show()
        }
    }
}
