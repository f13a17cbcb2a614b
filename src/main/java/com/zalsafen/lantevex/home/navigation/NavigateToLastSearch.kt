/*
 * Opens the map and list screen for a launch intent that has no data URI, but only when the saved
 * filter records a last search; canNavigate decides and navigateTo acts.
 */
package com.zalsafen.lantevex.home.navigation

import android.app.Activity
import android.content.Intent

import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.properties.MapListNavigation

import kotlinx.coroutines.runBlocking

class NavigateToLastSearch(
    private val activity: Activity,
    private val getFilterUseCase: GetFilterUseCase,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val mapListNavigation: MapListNavigation
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.data == null && hasLastSearch()
    }

    /**
     * Blocks the calling thread until the suspending filter lookup finishes, so canNavigate can
     * return its Boolean right away.
     */
    private fun hasLastSearch() = runBlocking {
        getFilterUseCase.getFilter().lastSearch
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(false)
        mapListNavigation.startFrom(activity)
    }
}
