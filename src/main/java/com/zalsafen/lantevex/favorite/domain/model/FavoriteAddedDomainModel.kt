/*
 * Result of adding a favorite: its id and an optional count.
 */
package com.zalsafen.lantevex.favorite.domain.model

data class FavoriteAddedDomainModel(
        val favoriteId: String,
        val favoriteCount: Int? = null)
