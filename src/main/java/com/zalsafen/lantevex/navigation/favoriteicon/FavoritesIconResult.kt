/*
 * Sealed set of four results; only SingleAssignation carries data, a list name.
 */
package com.zalsafen.lantevex.navigation.favoriteicon

sealed class FavoritesIconResult {

    /**
     * listName is private and this is not a data class, so callers cannot read it.
     */
    class SingleAssignation(private val listName: String) : FavoritesIconResult()
    data object MultipleAssignation : FavoritesIconResult()
    data object EmptyAssignation : FavoritesIconResult()
    data object NewListCreated : FavoritesIconResult()
}
