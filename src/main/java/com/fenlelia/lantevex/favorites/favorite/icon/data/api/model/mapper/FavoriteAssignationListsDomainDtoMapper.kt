/*
 * Turns domain assignation entries into the request body that the API client sends. The entries
 * keep their order and count.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.mapper

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.FavoriteAssignationListRequestDto
import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.FavoriteAssignationListsRequestDto
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel

internal class FavoriteAssignationListsDomainDtoMapper {

    /**
     * Each action is sent as its toString() text, so changing how that action type prints changes
     * what the server receives. An empty input yields an empty assignations list.
     */
    fun map(assignationLists: List<FavoriteAssignationListDomainModel>) =
        FavoriteAssignationListsRequestDto(
            assignationLists.map { favoriteAssignationListDomainModel ->
                FavoriteAssignationListRequestDto(
                    favoriteAssignationListDomainModel.favoritesListId,
                    favoriteAssignationListDomainModel.action.toString()
                )
            }
        )
}
