/*
 * Pairs a favorite id with a count that may be absent.
 */
package com.fenlelia.lantevex.favorite.icon.domain.model

data class FavoriteDomainModel(
    val favoriteId: String,
    val favoriteCount: Int?
)
