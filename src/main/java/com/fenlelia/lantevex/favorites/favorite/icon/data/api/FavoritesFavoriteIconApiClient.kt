package com.fenlelia.lantevex.favorites.favorite.icon.data.api

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.FavoriteAssignationListsRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow

internal class FavoritesFavoriteIconApiClient(private val apiInterface: FavoritesFavoriteIconApiInterface) {

    suspend fun updateFavoriteAssignationLists(userId: String, favoriteId: String, assignationLists: FavoriteAssignationListsRequestDto) {
        // Nothing is returned on success, so any failure reaches the caller only through what
        // getOrThrow raises.
        apiInterface.updateFavoriteAssignationLists(userId, favoriteId, assignationLists).getOrThrow()
    }
}
