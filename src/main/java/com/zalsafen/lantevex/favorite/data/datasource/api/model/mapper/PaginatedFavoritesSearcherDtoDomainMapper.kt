package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.fenlelia.lantevex.favorites.domain.model.FavoriteMatchCollaborationDomainModel
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteMatchCollaborationDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteSearcherDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto
import com.zalsafen.lantevex.favorite.domain.model.PaginatedFavoritesDomainModel
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper

class PaginatedFavoritesSearcherDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val favoriteCollaborationDtoDomainMapper: FavoriteCollaborationDtoDomainMapper,
    private val favoriteFormatDate: FavoriteFormatDate
) {

    fun map(favoritesDto: FavoritesDto, favoritesListId: String?): PaginatedFavoritesDomainModel =
        favoritesDto.toDomain(favoritesListId)

    fun map(favoriteSearcherDto: FavoriteSearcherDto, favoritesListId: String?): FavoriteDomainModel =
        map(favoriteSearcherDto.matchCollaboration).let {
            // A non-null collaboration selects CollaborativeItem, which carries the collaboration
            // model in place of the favorite uid; otherwise a plain Item keeps favoriteUId.
            if (it != null) {
                // In both branches a null favoritesListId becomes an empty string rather than
                // staying null.
                FavoriteDomainModel.CollaborativeItem(
                    favoritesListId ?: "",
                    it,
                    searcherPropertyDtoDomainMapper.map(
                        favoriteSearcherDto.searcherPropertyDto,
                        favoriteFormatDate.map(favoriteSearcherDto.searcherPropertyDto.listDate)
                    )
                )
            } else {
                FavoriteDomainModel.Item(
                    favoritesListId ?: "",
                    favoriteSearcherDto.favoriteUId,
                    searcherPropertyDtoDomainMapper.map(
                        favoriteSearcherDto.searcherPropertyDto,
                        favoriteFormatDate.map(favoriteSearcherDto.searcherPropertyDto.listDate)
                    )
                )
            }
        }

    /**
     * Returns null when the response has no collaboration, which makes the caller fall back to a
     * plain item.
     */
    private fun map(favoriteMatchCollaborationDto: FavoriteMatchCollaborationDto?): FavoriteMatchCollaborationDomainModel? =
        favoriteMatchCollaborationDto?.let {
            favoriteCollaborationDtoDomainMapper.map(it)
        }

    private fun FavoritesDto.toDomain(favoritesListId: String?): PaginatedFavoritesDomainModel {
        val favoritesDto = favorites
        // A missing count or page becomes 0, so the result always has numeric values.
        val counter = count ?: 0
        val pageCount = PageCount(page ?: 0)
        // Items are copied into an ArrayList in the same order as the response.
        return PaginatedFavoritesDomainModel(
            ArrayList(favoritesDto.map { dto ->
                map(dto, favoritesListId)
            }),
            counter,
            pageCount
        )
    }
}
