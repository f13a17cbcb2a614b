/*
 * Sealed set of three states: a carried list of selected assigned-list models, a
 * user-not-logged-in case, or loading.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

sealed class FavoriteNewAssignationSuccessState {
    class Favorites(
        val favoritesListsSelected: List<FavoritesListAssignedUiModel>
    ) : FavoriteNewAssignationSuccessState()

    /**
     * Singleton objects, since this state and Loading hold no data.
     */
    object UserNotLoggedError : FavoriteNewAssignationSuccessState()

    object Loading : FavoriteNewAssignationSuccessState()
}
