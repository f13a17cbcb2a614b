/*
 * Errors the favorite icon view model emits when unassigning a favorite fails.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel

internal sealed class FavoritesFavoriteIconErrorState {

    data object ShowLogin : FavoritesFavoriteIconErrorState()

    data object CannotUnAssignFavorite : FavoritesFavoriteIconErrorState()
}
