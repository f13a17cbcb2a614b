/*
 * Opens the search screen's destinations from the given activity and turns their results into
 * SearchRouterResult values for one callback. AI search, commuting time, filters and suggest
 * return results through launchers that are registered when the router is built. Home, properties
 * list and settings are started directly and report nothing back. Each result handler drops a null
 * result and forwards a matching event to onNavigationResult, so the caller handles every outcome
 * in one place.
 */
package com.fenlelia.lantevex.search.router.infraestructure.di

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.search.ai.launcher.SearchAIArguments
import com.fenlelia.lantevex.search.ai.launcher.SearchAILauncher
import com.fenlelia.lantevex.search.ai.launcher.SearchAIResult
import com.fenlelia.realestate.router.SettingsLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeArguments
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeResult
import com.zalsafen.lantevex.navigation.filter.FilterLauncher
import com.zalsafen.lantevex.navigation.filter.FilterResult
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestResultCallback

class SearchRouter(
    private val activity: ComponentActivity,
    suggestNavigation: SuggestNavigation,
    private val homeLauncher: HomeLauncher,
    private val propertiesListNavigation: PropertiesListNavigation,
    aiSearchLauncher: SearchAILauncher,
    commutingTimeLauncher: CommutingTimeLauncher,
    filterLauncher: FilterLauncher,
    private val settingsLauncher: SettingsLauncher,
    private val onNavigationResult: (SearchRouterResult) -> Unit
) {

    /**
     * Registration happens in the property initializers, so the router must be constructed while
     * the activity can still register for results. The Activity Result API allows this only before
     * the activity reaches the STARTED state, and building the router later throws.
     */
    private val aiSearchFiltersLauncher: ActivityResultLauncher<SearchAIArguments> = activity.registerForActivityResult(
        aiSearchLauncher.contract,
        ::onAISearchNavigationResult,
    )
    private val commutingTimeResultLauncher: ActivityResultLauncher<CommutingTimeArguments> = activity.registerForActivityResult(
        commutingTimeLauncher.contract,
        ::onCommutingTimeNavigationResult,
    )
    private val filtersLauncher: ActivityResultLauncher<Unit> = activity.registerForActivityResult(
        filterLauncher.contract,
        ::onFiltersChangedResult,
    )
    private val suggestLauncher: ActivityResultLauncher<SuggestArguments> = activity.registerForActivityResult(
        suggestNavigation.contract,
        ::onSuggestNavigationResult,
    )

    /**
     * The chosen origin travels to the suggest screen inside SuggestArguments. A NewSearch result
     * comes back through onSuggestNavigationResult as OnLocationChanged.
     */
    fun openSuggest(origin: SuggestArguments.SuggestOrigin) {
        suggestLauncher.launch(
            SuggestArguments(
                origin = origin
            )
        )
    }

    fun openHome() {
        // Every call from this router passes initializeSearch as true.
        homeLauncher.startFrom(activity, initializeSearch = true)
    }

    fun openPropertiesList() {
        propertiesListNavigation.startFrom(activity)
    }

    fun openFilters() {
        filtersLauncher.launch(Unit)
    }

    /**
     * Both result views, LIST and MAP, open AI search with FromResults, while FILTERS opens it
     * with FromFilters, so AI search sees only two origins.
     */
    fun openAISearch(from: From) {
        aiSearchFiltersLauncher
            .launch(
                when (from) {
                    From.LIST,
                    From.MAP -> SearchAIArguments.FromResults
                    From.FILTERS -> SearchAIArguments.FromFilters
                }
            )
    }

    fun openCommutingTime(pageType: String, position: String) {
        commutingTimeResultLauncher.launch(CommutingTimeArguments(pageType, position))
    }

    fun openSettings() {
        settingsLauncher.startFrom(activity)
    }

    private fun onAISearchNavigationResult(result: SearchAIResult?) {
        // A null result produces no event at all, because the elvis return exits the function
        // before the when is evaluated.
        when (result ?: return) {
            is SearchAIResult.OnSearchAIFiltersApplied ->
                onNavigationResult(SearchRouterResult.OnAISearchNewFiltersApplied)
        }
    }

    private fun onCommutingTimeNavigationResult(result: CommutingTimeResult?) {
        when (result ?: return) {
            is CommutingTimeResult.OnCommutingTimeConfigured ->
                onNavigationResult(SearchRouterResult.OnCommutingTimeConfigured)
        }
    }

    private fun onFiltersChangedResult(result: FilterResult?) {
        when (result ?: return) {
            is FilterResult.OnFiltersApplied ->
                onNavigationResult(SearchRouterResult.OnFiltersChangedResult)
        }
    }

    private fun onSuggestNavigationResult(result: SuggestResultCallback?) {
        // The null rule matches the other handlers but is written as an explicit check. The smart
        // cast that follows lets the when read result.newLocation.
        if (result == null) return
        when (result) {
            is SuggestResultCallback.NewSearch ->
                onNavigationResult(
                    SearchRouterResult.OnLocationChanged(result.newLocation)
                )
        }
    }

    enum class From {
        LIST,
        MAP,
        FILTERS
    }
}
