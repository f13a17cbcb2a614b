/*
 * Turns a FilteredListDetailDto into the domain model: each favourite goes through
 * SearcherPropertyDtoDomainMapper, then its favoriteAd is replaced by one taken from the
 * collaboration match or the property.
 */
package com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.mapper

import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.FilteredListDetailDto
import com.fenlelia.lantevex.lists.filtered.domain.model.FilteredListDetailDomainModel
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteSearcherDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class FilteredListDetailDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
) {

    /**
     * Favourites keep their response order; a null count or page becomes 0.
     */
    fun map(filteredListDetailDto: FilteredListDetailDto): FilteredListDetailDomainModel {
        return FilteredListDetailDomainModel(
            filteredListDetailDto.paginatedItems.favorites.map(::map),
            filteredListDetailDto.paginatedItems.count ?: 0,
            filteredListDetailDto.paginatedItems.page ?: 0
        )
    }

    private fun map(
        favoriteSearcherDto: FavoriteSearcherDto
    ): PropertyItemDomainModel {

        val itemDomain = searcherPropertyDtoDomainMapper.map(favoriteSearcherDto.searcherPropertyDto)

        // A collaboration match takes its favourite id from the matched ad instead of the property
        val favoriteAd = if (favoriteSearcherDto.matchCollaboration != null) {
            // If matchCollaboration exists but lacks matchAd or favoriteUId, favoriteAd is null;
            // the property's own favoriteAd is not used as a fallback.
            favoriteSearcherDto.matchCollaboration
                ?.matchAd
                ?.favoriteUId
                ?.let(::FavoriteAdDomainModel)
        } else {
            favoriteSearcherDto.searcherPropertyDto
                .favoriteAd
                ?.id
                ?.let(::FavoriteAdDomainModel)
        }

        // The copy overrides whatever favoriteAd the shared mapper set, even with null.
        return itemDomain.copy(favoriteAd = favoriteAd)
    }
}
