/*
 * Forwards two navigation requests to the map and properties-list navigations. Each call starts
 * its target from the activity given at construction.
 */
package com.zalsafen.lantevex.navigation.suggest

import android.app.Activity
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation

class SuggestNavigator(
    private val activity: Activity,
    private val mapNavigation: MapNavigation,
    private val propertiesListNavigation: PropertiesListNavigation
){
    fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    fun goToMap() {
        mapNavigation.startFrom(activity)
    }
}
