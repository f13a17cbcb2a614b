/*
 * Turns the assigned-lists response into a list of domain models, one per entry and in the same
 * order, through the per-entry overload. Scalar fields copy across unchanged, multimedia becomes a
 * list of URLs, and the collaboration object is reduced to a yes/no flag.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteListAssignedDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsAssignedDto
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel

class FavoritesListsAssignedDtoDomainMapper {

    fun map(favoritesListsAssignedDto: FavoritesListsAssignedDto): List<FavoritesListAssignedDomainModel> =
        favoritesListsAssignedDto.favoritesLists.map { map(it) }

    fun map(favoriteListAssignedDto: FavoriteListAssignedDto): FavoritesListAssignedDomainModel =
        with(favoriteListAssignedDto) {
            FavoritesListAssignedDomainModel(
                favoritesListId = favoritesListId,
                title = title,
                favoritesListType = favoritesListType,
                countFavorites = countFavorites,
                multimediaUrls = multimediaList?.map { it.url }.orEmpty(),
                assignedFavorite = assignedFavorite,
                isCollaborative = collaboration != null
            )
        }
}
