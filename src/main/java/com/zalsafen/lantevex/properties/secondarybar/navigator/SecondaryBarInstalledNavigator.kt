/*
 * Turns each secondary-bar action into a screen launch from the one activity this instance holds.
 * The properties list and map screens are opened with startFrom. The favorites map and the filters
 * screen are opened expecting a result back on that same activity.
 */
package com.zalsafen.lantevex.properties.secondarybar.navigator

import android.app.Activity
import com.zalsafen.lantevex.filter.view.FiltersActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.SecondaryBarNavigator

class SecondaryBarInstalledNavigator(
    private val activity: Activity,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val mapNavigation: MapNavigation,
    private val favoritesMapNavigation: FavoritesMapNavigation
) : SecondaryBarNavigator {

    override fun goToProperties() {
        propertiesListNavigation.startFrom(activity)
    }

    override fun goToMap() {
        mapNavigation.startFrom(activity)
    }

    override fun goToFavoritesMap() {
        favoritesMapNavigation.startForResultFrom(activity)
    }

    override fun goToFilters() {
        // The filters screen's result comes back to this activity's onActivityResult under request
        // code 1893, so any handler there must check for this same number.
        activity.startActivityForResult(FiltersActivity.getIntent(activity), 1893)
    }
}
