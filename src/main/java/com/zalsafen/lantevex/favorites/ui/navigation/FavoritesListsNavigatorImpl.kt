/*
 * Wires the favorites-lists screen to the screens it can open, and turns what those screens return
 * into FavoritesListsResult values for the single onNavigationResult callback. Three
 * activity-result launchers are registered on originActivity when the object is built. AndroidX
 * requires such registration before the activity reaches STARTED, so the navigator must be created
 * early in the activity's life. Search, a single list and the filtered list go through these
 * launchers; properties, share and app settings are started without any result. The private
 * onNavigationResult overloads map each screen's own result type, while calls passing a
 * FavoritesListsResult go straight to the constructor callback.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import androidx.activity.ComponentActivity

import com.fenlelia.lantevex.lists.filtered.launcher.FilteredListDetailLauncher
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigation.FavoritesListResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsResult
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments.SuggestOrigin
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestResultCallback

class FavoritesListsNavigatorImpl(
    private val originActivity: ComponentActivity,
    suggestNavigation: SuggestNavigation,
    favoritesListNavigation: FavoritesListNavigation,
    filteredListDetailLauncher: FilteredListDetailLauncher,
    private val shareLauncher: ShareLauncher,
    private val androidNavigator: AndroidNavigator,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val onNavigationResult: (FavoritesListsResult) -> Unit
) : FavoritesListsNavigator {

    private val favoritesListLauncher =
        originActivity.registerForActivityResult(favoritesListNavigation.contract) {
            // A null result is dropped; a non-null one goes to the FavoritesListResultCallback
            // overload for mapping.
            it?.let { result -> onNavigationResult(result) }
        }

    private val suggestLauncher =
        originActivity.registerForActivityResult(suggestNavigation.contract) {
            // Resolves to the SuggestResultCallback? overload below, which decides whether
            // anything is reported.
            onNavigationResult(it)
        }

    private val filteredListDetail = originActivity.registerForActivityResult(
        filteredListDetailLauncher.contract
    ) {
        // The returned value is never read: any return from the filtered list screen, whatever it
        // holds, is reported as FavoritesListUpdated.
        onNavigationResult(FavoritesListsResult.FavoritesListUpdated)
    }

    override fun goToSearch() {
        suggestLauncher.launch(
            SuggestArguments(
                origin = SuggestOrigin.FAVORITES_LISTS
            )
        )
    }

    /**
     * Properties, share and settings are fire-and-forget: none of them ever reaches
     * onNavigationResult.
     */
    override fun goToProperties() {
        propertiesListNavigation.startFrom(originActivity)
    }

    override fun goToFavoritesList(favoritesListId: String) {
        // The list id is the launcher input; the list screen's answer comes back through
        // favoritesListLauncher's callback.
        favoritesListLauncher.launch(favoritesListId)
    }

    override fun goToShare(shareArgument: ShareArgument) {
        shareLauncher.startFrom(originActivity, shareArgument)
    }

    override fun goToFilteredList(arguments: FilteredListDetailArguments) {
        filteredListDetail.launch(arguments)
    }

    override fun goToNotificationSettings() {
        androidNavigator.openAppSettings()
    }

    private fun onNavigationResult(
        result: FavoritesListResultCallback
    ) {
        // Maps each list-screen result one to one onto the FavoritesListsResult of the same name,
        // carrying listName across for delete and leave.
        when (result) {
            is FavoritesListResultCallback.FavoritesListDelete ->
                onFavoritesListDelete(result)

            is FavoritesListResultCallback.FavoritesListUpdated ->
                onFavoritesListUpdated()

            is FavoritesListResultCallback.FavoritesListLeft ->
                onFavoritesListLeft(result)
        }
    }

    private fun onFavoritesListUpdated() {
        onNavigationResult(
            FavoritesListsResult.FavoritesListUpdated
        )
    }

    private fun onFavoritesListDelete(result: FavoritesListResultCallback.FavoritesListDelete) {
        onNavigationResult(
            FavoritesListsResult.FavoritesListDelete(
                listName = result.listName
            )
        )
    }

    private fun onFavoritesListLeft(result: FavoritesListResultCallback.FavoritesListLeft) {
        onNavigationResult(
            FavoritesListsResult.FavoritesListLeft(
                listName = result.listName
            )
        )
    }

    /**
     * Any non-null suggest result becomes NewSearch, whatever it contains; null means there is
     * nothing to report.
     */
    private fun onNavigationResult(result: SuggestResultCallback?) {
        result ?: return
        onNavigationResult(FavoritesListsResult.NewSearch)
    }
}
