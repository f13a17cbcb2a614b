/*
 * Sends the user from the empty-results state back to the properties list, started from the held
 * activity.
 */
package com.zalsafen.lantevex.propertiesinstant.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.base.ui.navigator.PlaystoreNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator

class PropertiesNoResultsInstantNavigator(
    private val activity: Activity,
    private val playStoreNavigation: PlaystoreNavigation,
    private val propertiesListNavigation: PropertiesListNavigation
) : PropertiesNoResultsNavigator {

    /**
     * Only the activity is passed to the list navigation, so no search state is carried over.
     */
    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }
}
