/*
 * Sends an activity with no results back to the properties list using default arguments.
 */
package com.zalsafen.lantevex.navigation.properties

import android.app.Activity

class PropertiesNoResultsNavigator(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation
) {

    fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }
}
