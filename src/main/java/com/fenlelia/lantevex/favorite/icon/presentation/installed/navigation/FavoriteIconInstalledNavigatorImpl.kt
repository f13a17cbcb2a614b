/*
 * Launches two favorite-assignation flows from the given activity and turns their results into
 * FavoritesIconResult values for a single caller callback. Both launchers are registered when the
 * instance is built, so it must exist before the activity starts. Each go method starts its own
 * launcher with the favorite id and tracking data. The matching private overload then maps that
 * flow's result, drops a null result and forwards the rest.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.installed.navigation

import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.navigation.favoriteicon.FavoriteIconNavigator
import com.zalsafen.lantevex.navigation.favoriteicon.FavoritesIconResult
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking

internal class FavoriteIconInstalledNavigatorImpl(
    originActivity: ComponentActivity,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    private val onNavigationResult: (FavoritesIconResult) -> Unit,
) : FavoriteIconNavigator {

    /**
     * The type of result this contract delivers decides which private onNavigationResult overload
     * Kotlin calls here, not the function-typed property with the same name.
     */
    private val favoriteNewAssignationLauncher = originActivity.registerForActivityResult(
        favoriteNewAssignationNavigation.contract,
    ) { favoriteAssignationCallback ->
        onNavigationResult(favoriteAssignationCallback)
    }

    private val favoritePartialRemoveLauncher = originActivity.registerForActivityResult(
        favoriteAssignationNavigation.contract,
    ) { favoriteAssignationCallback ->
        onNavigationResult(favoriteAssignationCallback)
    }

    /**
     * pageType and channel pass through unchanged as tracking.
     */
    override fun goToNewAssignation(favoriteId: String, pageType: String, channel: String) {
        favoriteNewAssignationLauncher.launch(
            FavoriteAssignationArguments(
                favoriteId = favoriteId,
                tracking = FavoriteAssignationTracking(
                    pageType = pageType,
                    channel = channel,
                ),
            ),
        )
    }

    /**
     * Builds the same arguments as goToNewAssignation but uses the other launcher, so its result
     * goes through the overload that also handles NewListCreated.
     */
    override fun goToPartialRemove(favoriteId: String, pageType: String, channel: String) {
        favoritePartialRemoveLauncher.launch(
            FavoriteAssignationArguments(
                favoriteId = favoriteId,
                tracking = FavoriteAssignationTracking(
                    pageType = pageType,
                    channel = channel,
                ),
            ),
        )
    }

    /**
     * A null result stops here, so the caller's callback is not invoked at all for that launch.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        if (result == null) {
            return
        }

        // The explicit invoke calls the constructor's function property; a plain call with this
        // name would resolve to one of the private overloads instead.
        onNavigationResult.invoke(
            when (result) {
                is FavoriteNewAssignationResultCallback.SingleAssignation -> {
                    FavoritesIconResult.SingleAssignation(listName = result.listName)
                }

                FavoriteNewAssignationResultCallback.EmptyAssignation -> {
                    FavoritesIconResult.EmptyAssignation
                }

                is FavoriteNewAssignationResultCallback.MultipleAssignation -> {
                    // Only the result type is forwarded; nothing from MultipleAssignation is
                    // passed on, unlike SingleAssignation, which keeps its listName.
                    FavoritesIconResult.MultipleAssignation
                }
            },
        )
    }

    /**
     * Maps results the same way as the new-assignation overload, except for the extra
     * NewListCreated case below.
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        if (result == null) {
            return
        }

        onNavigationResult.invoke(
            when (result) {
                is FavoriteAssignationResultCallback.SingleAssignation -> {
                    FavoritesIconResult.SingleAssignation(listName = result.listName)
                }

                FavoriteAssignationResultCallback.EmptyAssignation -> {
                    FavoritesIconResult.EmptyAssignation
                }

                is FavoriteAssignationResultCallback.MultipleAssignation -> {
                    FavoritesIconResult.MultipleAssignation
                }

                // Only the partial-remove flow can report NewListCreated, because only its result
                // type has this case.
                FavoriteAssignationResultCallback.NewListCreated -> {
                    FavoritesIconResult.NewListCreated
                }
            },
        )
    }
}
