/*
 * Fulfils the domain repository contract. It converts domain assignations through the mapper and
 * passes them to the API client with the user and favorite ids.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.repository

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.FavoritesFavoriteIconApiClient
import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.mapper.FavoriteAssignationListsDomainDtoMapper
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository

internal class FavoritesFavoriteIconRepositoryImpl(
    private val apiClient: FavoritesFavoriteIconApiClient,
    private val favoriteAssignationListsDomainDtoMapper: FavoriteAssignationListsDomainDtoMapper
) : FavoritesFavoriteIconRepository {

    /**
     * The logged-in user's id becomes the userUID path segment. The result is the client call's
     * Unit. Nothing here catches errors, so any exception from the mapping or the request reaches
     * the caller unchanged.
     */
    override suspend fun updateFavoriteAssignationLists(
        userLoggedId: String,
        favoriteId: String,
        assignationLists: List<FavoriteAssignationListDomainModel>
    ) = apiClient.updateFavoriteAssignationLists(
        userLoggedId,
        favoriteId,
        favoriteAssignationListsDomainDtoMapper.map(assignationLists)
    )
}
