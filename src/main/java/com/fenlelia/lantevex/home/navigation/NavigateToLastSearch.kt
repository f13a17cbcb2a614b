/*
 * Opens the map/list results screen when the intent has no URI or a last-search URI and the saved
 * filter marks a last search, reporting home tracking as false first.
 */
package com.fenlelia.lantevex.home.navigation

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.properties.MapListNavigation
import kotlinx.coroutines.runBlocking

class NavigateToLastSearch(

    private val activity: Activity,
    private val getFilterUseCase: GetFilterUseCase,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val mapListNavigation: MapListNavigation,
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return (intent.data == null || intent.data.toString().startsWith("lantevex://last-search")) && hasLastSearch()
    }

    private fun hasLastSearch(): Boolean {
        // runBlocking holds the calling thread until the filter is read, so canNavigate returns
        // synchronously; navigateTo does not check the filter again.
        return runBlocking {
            getFilterUseCase.getFilter().lastSearch
        }
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(false)
        mapListNavigation.startFrom(activity)
    }
}
