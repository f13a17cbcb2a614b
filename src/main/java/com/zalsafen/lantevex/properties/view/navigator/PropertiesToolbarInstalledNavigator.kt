/*
 * Implements the toolbar navigator for the properties screen by forwarding each action to a
 * dedicated navigation object, started from the activity given at construction. The filter and
 * suggest screens are opened for a result, while the map and properties list are plain starts, and
 * the install action does nothing.
 */
package com.zalsafen.lantevex.properties.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments.SuggestOrigin
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class PropertiesToolbarInstalledNavigator(
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation,
    private val filterNavigation: FilterNavigation,
    private val mapNavigation: MapNavigation,
    private val propertiesListNavigation: PropertiesListNavigation
) : PropertiesToolbarNavigator {
    override fun goToFilters(filtersBarNavigationResult: ActivityResultHolder) {
        // The returned filter result is handled through the supplied ActivityResultHolder, not by
        // this class.
        filterNavigation.startForResultFrom(activity, filtersBarNavigationResult)
    }

    override fun openSuggest(origin: SuggestOrigin) {
        suggestNavigation.startForResultFrom(activity, 1891, SuggestArguments(origin = origin))
    }

    override fun goToInstall() {
        // No-op
    }

    override fun goToMap() {
        mapNavigation.startFrom(activity)
    }

    override fun goToPropertiesList() {
        propertiesListNavigation.startFrom(activity)
    }
}
