/*
 * Sends the user from the given activity to an instant-app message screen about adding a demand.
 * goToAddDemand builds an AddDemand message model from the string provider and the dialogs
 * feature, turns it into arguments and hands them, with the activity, to the message navigation.
 */
package com.zalsafen.lantevex.demands.view.navigator

import android.app.Activity

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertInstantNavigator

class IconCreateAlertInstantNavigatorImpl(
    private val instantMessageNavigation: InstantMessageNavigation,
    private val stringProvider: StringProvider,
    private val activity: Activity,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : IconCreateAlertInstantNavigator {

    override fun goToAddDemand() {

        // The model becomes arguments before navigation starts, and the navigator keeps no state
        // of its own between calls.
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.AddDemand(
                stringProvider,
                instantAppDialogsFeature
            ).toArguments()
        )
    }
}
