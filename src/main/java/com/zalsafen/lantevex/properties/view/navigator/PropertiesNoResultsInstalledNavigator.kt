/*
 * Implements the no-results navigator by sending the user to the properties list, started from the
 * activity supplied at construction.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator

internal class PropertiesNoResultsInstalledNavigator(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation
) : PropertiesNoResultsNavigator {

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }
}
