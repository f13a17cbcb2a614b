/*
 * Opens the map/list search screen when the Intent has no data URI and a previous search exists,
 * and reports the view as not home.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.navigation.properties.MapListNavigation

class NavigateToLastSearch(
    private val activity: Activity,
    private val existsLastSearch: Boolean,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val mapListNavigation: MapListNavigation
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.data == null && existsLastSearch
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(false)
        mapListNavigation.startFrom(activity)
    }
}
