/*
 * Handles suggest navigation from a single activity. A map request opens an instant message screen
 * built from a GoToMap model, a properties request opens the properties list, and a commuting-form
 * request does nothing. All screens start from the activity given at construction, so the
 * navigator is tied to that activity's lifetime.
 */
package com.zalsafen.lantevex.suggest.view.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator

class SuggestInstantNavigator(
    private val activity: Activity,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val stringProvider: StringProvider,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
): SuggestNavigator {

    override fun goToMap() {
        // GoToMap is built from the string provider and the dialogs feature. Only its
        // toArguments() result is passed to the message navigation along with the activity.
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel
                .GoToMap(
                    stringProvider,
                    instantAppDialogsFeature
                ).toArguments()
        )

    }

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    /**
     * Performs no navigation, so callers stay on the current screen.
     */
    override fun goToCommutingForm() {
    }

}
