/*
 * Pairs an integer count with one image URL.
 */
package com.zalsafen.lantevex.favorite.domain.model

data class FavoritesFilteredListDomainModel(
    val count: Int,
    val imageUrl: String
)
