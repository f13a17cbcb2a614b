/*
 * Outcomes of the favorite assignation and login flows that MapRouter reports back to its owner.
 */
package com.fenlelia.lantevex.map.router

sealed class MapNavigationResult {
    data object FavoriteEmptyAssignation : MapNavigationResult()
    data object FavoriteMultipleAssignation : MapNavigationResult()
    data class FavoriteSingleAssignation(val listName: String) : MapNavigationResult()
    data object LoginSuccessAfterFavorite : MapNavigationResult()
}
