/*
 * Outcomes a favourites-lists flow reports; only the leave and delete cases carry the affected
 * list's name.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritesListsResult {
    data object FavoritesListUpdated : FavoritesListsResult()
    class FavoritesListLeft(val listName: String) : FavoritesListsResult()
    class FavoritesListDelete(val listName: String) : FavoritesListsResult()
    data object NewSearch : FavoritesListsResult()
}
