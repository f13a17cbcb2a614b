/*
 * Opens the phone dialer for a number, or shows a message dialog when no installed app can handle
 * dialing. The check comes before the launch, so the user gets feedback instead of a failed start.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenlelia.realestate.presentation.StringProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.contact.CallPhoneNavigation

class CallPhoneNavigationImpl(
    private val stringProvider: StringProvider
) : CallPhoneNavigation {

    override fun startFrom(context: Context, phone: String) {
        // ACTION_DIAL only fills in the number in a dialer and does not place the call; the
        // new-task flag is required because the launch goes through the application context, not
        // an Activity.
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("tel:$phone")
        }
        // resolveActivity returns null when no installed app handles the tel: URI, for example on
        // devices without telephony.
        if (callIntent.resolveActivity(context.applicationContext.packageManager) != null) {
            context.applicationContext.startActivity(callIntent)
        } else {
            // The dialog uses the caller's context rather than the application context, because a
            // dialog needs a window-bearing context; OK only cancels it.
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
