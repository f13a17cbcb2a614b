/*
 * Opens whichever search screen was shown last, map or list, as recorded by
 * LastSearchActivityShownRepository, and delegates the launch to the matching navigation.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.MapListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository

class MapListNavigationImpl(
    private val lastSearchActivityShownRepository: LastSearchActivityShownRepository,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val mapNavigation: MapNavigation
) : MapListNavigation {

    override fun startFrom(activity: Activity) {
        // load() may return null when nothing is stored. That case falls back to the properties
        // list, the same as List, so only a stored Map value opens the map.
        when (lastSearchActivityShownRepository.load()) {
            LastSearchActivityShownRepository.SearchActivity.Map -> mapNavigation.startFrom(activity)
            LastSearchActivityShownRepository.SearchActivity.List -> propertiesListNavigation.startFrom(
                activity
            )
            null -> propertiesListNavigation.startFrom(activity)
        }
    }
}
