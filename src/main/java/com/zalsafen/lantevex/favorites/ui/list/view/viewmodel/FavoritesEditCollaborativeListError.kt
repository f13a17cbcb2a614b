/*
 * Three singleton failure cases for renaming a collaborative list: a name already in use, an empty
 * name, or an unchanged name.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoritesEditCollaborativeListError {
    data object FavoritesListNameInUse : FavoritesEditCollaborativeListError()
    data object FavoritesListEmptyName : FavoritesEditCollaborativeListError()
    data object FavoritesListSameName : FavoritesEditCollaborativeListError()
}
