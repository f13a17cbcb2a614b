/*
 * Builds the domain model of a shared favorites list from its API response. The title and shared
 * URL are copied as they are, and the page of favorites is handed to the paginated mapper.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper

import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedListDto
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel

class FavoritesSharedListDtoDomainMapper(
    private val paginatedFavoritesSharedSearcherDtoDomainMapper: PaginatedFavoritesSharedSearcherDtoDomainMapper
) {

    fun map(favoritesSharedListDto: FavoritesSharedListDto) = FavoritesSharedListDomainModel(
        favoritesSharedListDto.title,
        paginatedFavoritesSharedSearcherDtoDomainMapper.map(favoritesSharedListDto.sharedPaginatedFavorites),
        favoritesSharedListDto.sharedUrl
    )
}
