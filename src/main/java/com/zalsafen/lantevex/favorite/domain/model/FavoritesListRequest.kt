/*
 * Identifies a user's list and adds an integer sort value and a page size.
 */
package com.zalsafen.lantevex.favorite.domain.model

data class FavoritesListRequest(
    val userId: String,
    val favoritesListId: String,
    val sortByValue: Int,
    val pageSize: Int
) {
    companion object
}
