/*
 * Handles navigation for the single property detail in the instant build, with every screen
 * launched from the captured activity. Opening another detail goes through the shared detail
 * navigation, a new search is offered as an instant message, and the Play Store prompt goes
 * through the store navigation.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstantNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertySingleDetailInstantNavigatorImpl(
    private val activity: Activity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val playstoreNavigation: PlaystoreNavigation,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : PropertySingleDetailInstantNavigator {
    override fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(activity, propertyKey)
    }

    override fun goToInstantMessageSearch() {
        // The new-search message is built on each call from the string provider and the instant
        // dialogs feature, then turned into arguments for the message screen.
        instantMessageNavigation.startFrom(
            activity = activity,
            instantMessageArguments = InstantMessageUiModel.NewSearch(stringProvider, instantAppDialogsFeature).toArguments()
        )
    }

    override fun goToPlaystorePrompt() {
        playstoreNavigation.showPlaystorePrompt(activity)
    }
}
