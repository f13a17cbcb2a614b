/*
 * Navigator for the no-results properties screen in the instant app; its one added method opens
 * the properties list from the held activity.
 */
package com.zalsafen.lantevex.instantapp.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator

class PropertiesNoResultsInstantNavigator(
    private val activity: Activity,
    private val playStoreNavigation: PlaystoreNavigation,
    private val propertiesListNavigation: PropertiesListNavigation
) : PropertiesNoResultsNavigator {

    /**
     * Lacks override, so PropertiesNoResultsNavigator does not declare it and callers need this
     * concrete type.
     */
    fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }
}
