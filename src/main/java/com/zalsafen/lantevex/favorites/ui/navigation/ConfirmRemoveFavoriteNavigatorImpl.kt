/*
 * Opens the favorites assignation screen for a result from the confirm-remove flow by handing the
 * stored Context, as an Activity, to the injected FavoriteAssignationNavigation.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity
import android.content.Context

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.favorites.ConfirmRemoveFavoriteNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation

class ConfirmRemoveFavoriteNavigatorImpl(
    private val context: Context,
    private val favoritesAssignationNavigation: FavoriteAssignationNavigation
) : ConfirmRemoveFavoriteNavigator {

    override fun showFavoritesAssignation(arguments: FavoriteAssignationArguments) {
        // Only an Activity can start a screen for a result, so any other Context turns this call
        // into a silent no-op.
        val activity = context as? Activity ?: return
        favoritesAssignationNavigation.startForResultFrom(activity, arguments)
    }
}
