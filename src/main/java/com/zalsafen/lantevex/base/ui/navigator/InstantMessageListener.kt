/*
 * Handles the two buttons of an instant message alert dialog. Each button dismisses the dialog
 * when one is given and records a tracker event, and only the positive button then opens the
 * install prompt.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.base.ui.tracker.InstantMessageTracker
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation

class InstantMessageListener(
    private val playstoreNavigation: PlaystoreNavigation,
    private val tracker: InstantMessageTracker
) {
    fun onActionPositiveClicked(activity: Activity, alertDialog: AlertDialog?) {
        alertDialog?.dismiss()

        tracker.trackInstall()

        playstoreNavigation.showPlaystorePrompt(activity)
    }

    fun onActionNegativeClicked(alertDialog: AlertDialog?) {
        alertDialog?.dismiss()

        tracker.trackInstallCancel()
    }
}
