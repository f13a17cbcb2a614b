/*
 * Handles the secondary bar in the instant app. The list action starts the properties list. The
 * map and filter actions only show a message dialog, and the favorites map action does nothing.
 */
package com.zalsafen.lantevex.propertiesinstant.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.base.ui.navigator.InstantNavigationExecutor
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.base.ui.view.InstantMessage
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.SecondaryBarNavigator

class SecondaryBarInstantNavigator(
    private val activity: Activity,
    private val instantNavigationExecutor: InstantNavigationExecutor,
    private val stringProvider: StringProvider,
    private val propertiesListNavigation: PropertiesListNavigation
) : SecondaryBarNavigator {

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    /**
     * A new dialog is built on every call from the shared executor and a message built from the
     * string provider, so nothing is cached between taps.
     */
    override fun goToMap() {
        InstantMessageDialog(instantNavigationExecutor, InstantMessage.GoToMap(stringProvider)).show(activity)
    }

    override fun goToFilters() {
        InstantMessageDialog(instantNavigationExecutor, InstantMessage.Filter(stringProvider)).show(activity)
    }

    override fun goToFavoritesMap() = Unit
}
