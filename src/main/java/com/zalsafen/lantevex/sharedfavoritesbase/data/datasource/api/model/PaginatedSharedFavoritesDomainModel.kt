package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel

/**
 * totalFavorites and pageCount are private, yet still count in equals, hashCode and toString.
 */
data class PaginatedSharedFavoritesDomainModel(
    val items: List<SearchItemDomainModel>,
    private val totalFavorites: Int,
    private val pageCount: PageCount
)
