package com.fenlelia.lantevex.favorites.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrowUnit

/**
 * Callers receive no ApiResult from these methods; the result is passed through getOrThrowUnit, and on
 * success the Unit body is dropped.
 */
class FavoritesCollaborativeListApiClient(
    private val apiInterface: FavoritesCollaborativeListApiInterface,
) {
    suspend fun leaveCollaboration(userId: String, favoritesListId: String) {
        apiInterface.leaveCollaboration(
            userId = userId,
            favoritesListId = favoritesListId,
        ).getOrThrowUnit()
    }

    suspend fun removeMemberCollaboration(
        userId: String,
        favoritesListId: String,
        userIdToRemove: String,
    ) {
        apiInterface.removeMemberCollaboration(
            userId = userId,
            favoritesListId = favoritesListId,
            userIdToRemove = userIdToRemove,
        ).getOrThrowUnit()
    }
}
