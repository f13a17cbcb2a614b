/*
 * Converts one page of shared favorites from the API into the domain page. Each entry's property
 * goes through the shared property mapper together with its list date, which FavoriteFormatDate
 * formats first. Missing totals and page numbers fall back to zero.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper

import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteFormatDate
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedDto
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.PaginatedSharedFavoritesDomainModel

class PaginatedFavoritesSharedSearcherDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val favoriteFormatDate: FavoriteFormatDate
) {

    fun map(favoritesSharedDto: FavoritesSharedDto): PaginatedSharedFavoritesDomainModel = favoritesSharedDto.toDomain()

    private fun FavoritesSharedDto.toDomain() = PaginatedSharedFavoritesDomainModel(
        sharedFavorites.map { it.searcherPropertyDto.map() },
        count ?: 0,
        PageCount(page ?: 0)
    )

    /**
     * The date is formatted before the call, so the property mapper receives the formatted value
     * rather than the raw listDate.
     */
    private fun SearcherPropertyDto.map(): PropertyItemDomainModel =
        searcherPropertyDtoDomainMapper.map(this, favoriteFormatDate.map(listDate))
}
