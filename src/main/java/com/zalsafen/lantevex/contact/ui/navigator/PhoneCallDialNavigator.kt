/*
 * Hands a phone number to the system dialer. When no installed app accepts the dial intent, it
 * falls back to an in-app Material alert that displays the number instead.
 */
package com.zalsafen.lantevex.contact.ui.navigator

import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext

class PhoneCallDialNavigator {

    fun open(view: NavigationAwareView?, phone: String) {
        // Does nothing when the view is null or yields no context.
        view.safeGetContext()?.let { context ->
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // Required because the dialer is started from the application context rather than
                // from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("tel:$phone")
            }
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // nothing resolves the intent.
            if (intent.resolveActivity(context.applicationContext.packageManager) != null) {
                context.applicationContext.startActivity(intent)
            } else {
                // No app can handle the dial intent: show the number in a dialog instead
                MaterialAlertDialogBuilder(context)
                    .setMessage(
                        context.getString(R.string.contact_no_phone_messsage, phone).fromHtmlCompat()
                    )
                    .setPositiveButton(R.string.contact_no_phone_messsage_button_ok) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()
                    .apply {
                        show()
                    }
            }
        }
    }
}
