/*
 * Pairs a favorite id with a count that may be null.
 */
package com.zalsafen.lantevex.contact.view.model

data class FavoriteInfoViewModel(
    val favoriteId: String,
    val favoritedCount: Int?
)
