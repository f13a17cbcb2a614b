/*
 * Two singleton states for collaborative list editing: the initial state and a completed rename.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoritesEditCollaborativeListSuccess {
    data object EditFavoritesListNameSuccess : FavoritesEditCollaborativeListSuccess()
    data object Initial: FavoritesEditCollaborativeListSuccess()
}
