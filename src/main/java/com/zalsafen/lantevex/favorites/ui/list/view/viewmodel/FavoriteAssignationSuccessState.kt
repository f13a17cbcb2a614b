/*
 * States of a favorite's assignation: loading, a user who is not logged in, or the lists selected
 * for that favorite.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

sealed class FavoriteAssignationSuccessState {
    class Favorites(val favoritesListsSelected: List<FavoritesListAssignedUiModel>) : FavoriteAssignationSuccessState()
    object Loading : FavoriteAssignationSuccessState()
    object UserNotLoggedError : FavoriteAssignationSuccessState()
}
