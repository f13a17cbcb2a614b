/*
 * Toolbar actions that route from one activity to the suggest, map or properties-list screens. The
 * activity is captured at construction, so each call reuses it; suggest is started for a result,
 * the others are started plainly.
 */
package com.zalsafen.lantevex.navigation.properties

import android.app.Activity

import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class PropertiesToolbarNavigator(
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation,
    private val mapNavigation: MapNavigation,
    private val propertiesListNavigation: PropertiesListNavigation
) {

    fun openSuggest(origin: SuggestArguments.SuggestOrigin) {
        // Request code for the suggest screen result
        suggestNavigation.startForResultFrom(
            activity,
            1891,
            SuggestArguments(origin = origin)
        )
    }

    fun goToMap() {
        mapNavigation.startFrom(activity)
    }

    /**
     * Uses the default arguments, so the list opens with type Other.
     */
    fun goToPropertiesList() {
        propertiesListNavigation.startFrom(activity)
    }
}
