/*
 * Opens a message dialog in response to a discard request. It builds a Discarded message model
 * from the string provider and the dialogs feature, turns it into arguments, and passes those with
 * the held activity to InstantMessageNavigation.
 */
package com.zalsafen.lantevex.discard.add.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.discard.DiscardPropertyInstantNavigator

internal class DiscardPropertyInstantNavigatorImpl(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : DiscardPropertyInstantNavigator {

    /**
     * Takes no input, so the dialog content depends only on the string provider and feature given
     * at construction.
     */
    override fun goToInstantMessageDialog() {
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.Discarded(
                stringProvider,
                instantAppDialogsFeature
            ).toArguments()
        )
    }
}
