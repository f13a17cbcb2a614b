/*
 * Handles home intents for info notifications. canNavigate reads the "NotificationType" extra and
 * matches it against INFO. navigateTo then marks home for tracking and shows the "MessageInfo"
 * extra as HTML in an alert dialog. navigateTo does not check the type itself, so canNavigate is
 * what decides whether it applies.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.home.navigation.HomeNavigation
import com.fenlelia.lantevex.home.navigation.Navigate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.R
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import timber.log.Timber

class NavigateShowInfoMessage(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        // With no extras bundle, let yields null, which never equals INFO. A missing key is read
        // as -1 before the lookup.
        return intent.extras?.let { NotificationType.fromRequestCode(it.getInt("NotificationType", -1)) } == NotificationType.INFO
    }

    override fun navigateTo(intent: Intent) {
        // Tracking is always requested here, whereas the web view handler decides it from the
        // intent.
        homeNavigationDelegate.trackHome(trackHome = true)
        showNotificationDialog(intent)
    }

    private fun showNotificationDialog(intent: Intent) {
        val message = intent.extras?.getString("MessageInfo")
        // Without a message, home has still been tracked, but only a warning is logged and no
        // dialog appears.
        if (message != null) {
            // Because the dialog is not cancelable, only the accept button closes it.
            MaterialAlertDialogBuilder(context)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.mapp_aceptar)) { dialog, _ ->
                    dialog.cancel()
                }
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message.fromHtmlCompat())
                .show()
        } else {
            Timber.w("No notification message received")
        }
    }
}
