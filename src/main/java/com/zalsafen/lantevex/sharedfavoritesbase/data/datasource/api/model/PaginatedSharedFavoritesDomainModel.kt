/*
 * Holds one page of shared favorites as domain items, together with the total favorite count and a
 * PageCount.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel

data class PaginatedSharedFavoritesDomainModel(
    val items: List<SearchItemDomainModel>,
    val totalFavorites: Int,
    val pageCount: PageCount
)
