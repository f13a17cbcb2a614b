/*
 * Validation errors that the edit-list view model reports when a new list name is rejected.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoritesEditListError {
    data object FavoritesListEmptyName : FavoritesEditListError()
    data object FavoritesListSameName : FavoritesEditListError()
    data object FavoritesListNameInUse : FavoritesEditListError()
}
