/*
 * Builds a FavoritesListDomainModel from a FavoritesListDto. A null id, title or type becomes an
 * empty string. The paginated favorites go to PaginatedFavoritesSearcherDtoDomainMapper together
 * with the list id, and a collaboration is mapped only when one is present. sharedUrl passes
 * through unchanged, including null.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborationDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListDto
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel

class FavoritesListDtoDomainMapper(
    private val paginatedFavoritesSearcherDtoDomainMapper: PaginatedFavoritesSearcherDtoDomainMapper,
    private val collaborationDtoDomainMapper: CollaborationDtoDomainMapper
) {

    fun map(favoritesListDto: FavoritesListDto): FavoritesListDomainModel =
        with(favoritesListDto) {
            FavoritesListDomainModel(
                favoritesListId = favoritesListId.orEmpty(),
                title = title.orEmpty(),
                favoritesListType = favoritesListType.orEmpty(),
                paginatedFavorites = paginatedFavoritesSearcherDtoDomainMapper.map(paginatedFavorites,favoritesListDto.favoritesListId),
                sharedUrl = sharedUrl,
                collaboration = collaboration?.let { collaborationDtoDomainMapper.map(it) })
        }
}
