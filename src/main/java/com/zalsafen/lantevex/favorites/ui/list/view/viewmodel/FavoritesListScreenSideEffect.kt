/*
 * Declares the events the favorites list screen can emit alongside its state: error and success
 * outcomes for unassigning and collaborative matching, a login error, and navigation requests with
 * their arguments. Events without a payload are data objects, so each has a single instance.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FavoritesListScreenSideEffect {
    data object UserNotLoggedError : FavoritesListScreenSideEffect()
    data object UnAssignFavoriteError : FavoritesListScreenSideEffect()
    /**
     * A plain class, not a data class, so two instances with the same id are not equal under
     * equals.
     */
    class UnAssignFavoriteSuccess(val favoriteId: String) : FavoritesListScreenSideEffect()
    data object CollaborativeFavoriteMatchError : FavoritesListScreenSideEffect()
    data object CollaborativeFavoriteMatchSuccessful : FavoritesListScreenSideEffect()
    data object CollaborativeFavoriteUnMatchError : FavoritesListScreenSideEffect()
    data object CollaborativeFavoriteUnMatchSuccessful : FavoritesListScreenSideEffect()
    /**
     * Carries the key that identifies which property's detail to open.
     */
    class NavigateToFavoriteDetail(val propertyKey: PropertyKeyPresentationModel) :
        FavoritesListScreenSideEffect()

    class NavigateToShareFavorite(val argument: ShareArgument) :
        FavoritesListScreenSideEffect()

    class NavigateToFavoriteAssignation(val arguments: FavoriteAssignationArguments) :
        FavoritesListScreenSideEffect()
}
