/*
 * Opens the instant message flow by building a new InstantMessageDialog on every call and showing
 * it on the given activity. Each dialog receives the shared listener, which handles its buttons,
 * along with the caller's arguments and the InstantAppDialogsFeature. No reference to the dialog
 * is kept here.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.base.model.InstantMessageArguments

internal class InstantMessageNavigationImpl(
    private val instantMessageListener: InstantMessageListener,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : InstantMessageNavigation {

    override fun startFrom(activity: Activity, instantMessageArguments: InstantMessageArguments) {
        InstantMessageDialog(
            instantMessageListener,
            instantMessageArguments,
            instantAppDialogsFeature
        )
            .show(activity)
    }
}
