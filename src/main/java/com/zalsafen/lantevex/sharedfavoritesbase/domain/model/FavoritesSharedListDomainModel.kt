package com.zalsafen.lantevex.sharedfavoritesbase.domain.model

import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.PaginatedSharedFavoritesDomainModel

/**
 * Only paginatedFavorites is readable from outside. Equality and hashCode still use all three
 * properties.
 */
data class FavoritesSharedListDomainModel(
    private val title: String,
    val paginatedFavorites: PaginatedSharedFavoritesDomainModel,
    private val sharedUrl: String?
)
