/*
 * Implements the domain repository by passing each call straight to the API client, with no
 * caching, mapping or error handling.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.repository

import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.CollaborativeFavoriteIconApiClient
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository.CollaborativeFavoriteIconRepository

class CollaborativeFavoriteIconRepositoryImpl(
    private val apiClient: CollaborativeFavoriteIconApiClient,
) : CollaborativeFavoriteIconRepository {

    /**
     * Returns Unit, so any value the client call yields is dropped, and any exception it throws
     * reaches the caller unchanged.
     */
    override suspend fun matchCollaborativeFavorite(
        userId: String,
        favoritesListId: String,
        adId: String,
    ) {
        apiClient.matchCollaborativeFavorite(
            userId = userId,
            favoritesListId = favoritesListId,
            adId = adId,
        )
    }

    /**
     * Its parameter order differs from the client's, so the named arguments are what keep
     * favoriteUId and favoritesListId from being swapped.
     */
    override suspend fun unMatchCollaborativeFavorite(
        userId: String,
        favoriteUId: String,
        favoritesListId: String,
    ) {
        apiClient.unMatchCollaborativeFavorite(
            userId = userId,
            favoritesListId = favoritesListId,
            favoriteUId = favoriteUId,
        )
    }
}
