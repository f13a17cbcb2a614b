/*
 * Handles the properties toolbar actions in the instant app by routing each one to a helper, with
 * the held activity as host. Filters show the injected message dialog instead of a filter screen.
 * Search opens the suggest screen for a result, and install shows the store prompt.
 */
package com.zalsafen.lantevex.propertiesinstant.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.base.ui.navigator.PlaystoreNavigation
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class PropertiesToolbarInstantNavigator(
    private val filtersInstantMessageDialog: InstantMessageDialog,
    private val playstoreNavigation: PlaystoreNavigation,
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation
) : PropertiesToolbarNavigator {

    override fun goToFilters() {
        filtersInstantMessageDialog.show(activity)
    }

    /**
     * The suggest screen receives only an origin value of PROPERTIES.
     */
    override fun openSuggest() {
        suggestNavigation.startForResultFrom(
            activity,
            1891,
            SuggestArguments(
                originTracking = SuggestArguments.SuggestOrigin.PROPERTIES
            )
        )
    }

    override fun goToInstall() {
        playstoreNavigation.showPlaystorePrompt(activity)
    }
}
