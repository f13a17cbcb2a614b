package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.filter.domain.model.PageCount

/**
 * All fields are private, so outside code can only compare, copy or print instances.
 */
data class FavoritesDomainModel(
    private val items: List<FavoriteDomainModel>,
    private val indexSelected: Int,
    private val totalFavorites: Int,
    private val pageCount: PageCount
)
