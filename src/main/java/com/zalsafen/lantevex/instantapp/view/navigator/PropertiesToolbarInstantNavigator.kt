/*
 * Handles the properties toolbar in the instant app, with every launch starting from the activity
 * given at construction. Filters open an instant message instead of a filter screen, and the
 * suggest button starts the suggest flow for a result. goToInstall, which
 * PropertiesToolbarNavigator does not declare, shows the Play Store prompt.
 */
package com.zalsafen.lantevex.instantapp.view.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class PropertiesToolbarInstantNavigator(
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val playstoreNavigation: PlaystoreNavigation,
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : PropertiesToolbarNavigator {

    /**
     * The filtersBarNavigationResult holder is not read. The stringProvider and
     * instantAppDialogsFeature go to InstantMessageUiModel.Filter, whose toArguments output is
     * what the message navigation receives.
     */
    override fun goToFilters(filtersBarNavigationResult: ActivityResultHolder) {
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.Filter(
                stringProvider,
                instantAppDialogsFeature
            ).toArguments()
        )
    }

    override fun openSuggest(origin: SuggestArguments.SuggestOrigin) {
        // The literal 1891 is passed as-is, with the origin wrapped in SuggestArguments. Any code
        // that handles the returned result must check for that same value.
        suggestNavigation.startForResultFrom(
            activity,
            1891,
            SuggestArguments(
                suggestOrigin = origin
            )
        )
    }

    override fun goToPropertiesList() {
    }

    override fun goToMap() {
    }

    fun goToInstall() {
        playstoreNavigation.showPlaystorePrompt(activity)
    }
}
