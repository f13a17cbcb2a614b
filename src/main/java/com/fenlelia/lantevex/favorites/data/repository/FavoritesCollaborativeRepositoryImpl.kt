/*
 * Implements the domain repository by passing each call straight to the collaborative list API
 * client, with no mapping or caching, so client exceptions reach the caller.
 */
package com.fenlelia.lantevex.favorites.data.repository

import com.fenlelia.lantevex.favorites.data.datasource.api.FavoritesCollaborativeListApiClient
import com.fenlelia.lantevex.favorites.domain.repository.FavoritesCollaborativeRepository

class FavoritesCollaborativeRepositoryImpl(
    private val apiClient: FavoritesCollaborativeListApiClient
) : FavoritesCollaborativeRepository {
    override suspend fun leaveCollaboration(userId: String, favoritesListId: String) {
        apiClient.leaveCollaboration(userId, favoritesListId)
    }

    override suspend fun removeMemberCollaboration(
        userId: String,
        favoritesListId: String,
        userIdToRemove: String
    ) {
        // Argument order matches the client: acting user, list, then the member removed.
        apiClient.removeMemberCollaboration(userId, favoritesListId, userIdToRemove)
    }
}
