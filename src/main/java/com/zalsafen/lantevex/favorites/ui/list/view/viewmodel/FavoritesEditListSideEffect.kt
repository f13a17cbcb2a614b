/*
 * Results of renaming or removing a favorites list that the edit-list view model sends to its
 * screen.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoritesEditListSideEffect {
    class EditFavoritesListNameSuccess internal constructor(val newTitle: String) :
        FavoritesEditListSideEffect()

    data object EditFavoritesListNameError : FavoritesEditListSideEffect()

    class RemoveListSuccess internal constructor(val listTitle: String) :
        FavoritesEditListSideEffect()

    class RemoveListError internal constructor(val favoritesListTitle: String) :
        FavoritesEditListSideEffect()

    /**
     * Both rename and removal send this when their use case reports that no user is logged in.
     */
    data object UserNotLoggedError : FavoritesEditListSideEffect()
}
