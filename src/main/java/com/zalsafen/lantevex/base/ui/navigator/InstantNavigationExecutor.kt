/*
 * Decides what happens when the positive or negative action of an alert dialog is pressed. The
 * base actions only dismiss the dialog, and only when one is passed. The Playstore variants call
 * those base actions first, then track the event, then navigate. Their positive action tracks an
 * install and shows the install prompt. For the negative action, Default only tracks a cancel,
 * while Web tracks a web search and opens the web page.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalsafen.lantevex.base.ui.tracker.InstantMessageTracker

sealed class InstantNavigationExecutor {

    sealed class Playstore(
        private val playstoreNavigation: PlaystoreNavigation,
        private val tracker: InstantMessageTracker
    ) : InstantNavigationExecutor() {

        override fun executeActionPositive(activity: Activity, alertDialog: AlertDialog?) {
            // The dialog is closed before tracking and showing the prompt; with a null dialog this
            // step does nothing.
            super.executeActionPositive(activity, alertDialog)
            tracker.trackInstall()
            playstoreNavigation.showPlaystorePrompt(activity)
        }

        class Default(
            playstoreNavigation: PlaystoreNavigation,
            private val tracker: InstantMessageTracker
        ) : Playstore(playstoreNavigation, tracker) {

            override fun executeActionNegative(activity: Activity, alertDialog: AlertDialog?) {
                super.executeActionNegative(activity, alertDialog)
                tracker.trackInstallCancel()
            }

        }

        class Web(
            playstoreNavigation: PlaystoreNavigation,
            private val tracker: InstantMessageTracker,
            private val webMobileNavigator: WebMobileNavigator
        ) : Playstore(playstoreNavigation, tracker) {

            override fun executeActionNegative(activity: Activity, alertDialog: AlertDialog?) {
                // The dialog is closed first, so the browser opens with no dialog still showing.
                super.executeActionNegative(activity, alertDialog)
                tracker.trackSearchWeb()
                webMobileNavigator.navigate(activity)
            }

        }

    }

    open fun executeActionPositive(activity: Activity, alertDialog: AlertDialog?) {
        alertDialog?.dismiss()
    }

    open fun executeActionNegative(activity: Activity, alertDialog: AlertDialog?) {
        alertDialog?.dismiss()
    }

}
