package com.fenlelia.lantevex.favorites.favorite.icon.data.api

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.FavoriteAssignationListsRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

internal class FavoritesFavoriteIconApiClient(private val apiInterface: FavoritesFavoriteIconApiInterface) {

    suspend fun updateFavoriteAssignationLists(userId: String, favoriteId: String, assignationLists: FavoriteAssignationListsRequestDto) {
        // Nothing is returned on success, so any failure reaches the caller only through what
        // getOrThrowUnit raises.
        apiInterface.updateFavoriteAssignationLists(userId, favoriteId, assignationLists).getOrThrowUnit()
    }
}
