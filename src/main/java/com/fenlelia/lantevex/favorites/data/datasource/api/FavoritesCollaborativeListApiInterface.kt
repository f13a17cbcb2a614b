/*
 * Declares the Retrofit DELETE calls that end access to a shared favorites list; each call returns
 * an ApiResult with no body.
 */
package com.fenlelia.lantevex.favorites.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.DELETE
import retrofit2.http.Path

interface FavoritesCollaborativeListApiInterface {

    /**
     * The leading slash resolves against the host root and drops any path in the base URL. Path
     * values are URL-encoded before they are substituted.
     */
    @DELETE("/users/{userId}/favoritesLists/{favoritesListId}/access")
    suspend fun leaveCollaboration(
        @Path("userId") userId: String,
        @Path("favoritesListId") favoritesListId: String,
    ): ApiResult<Unit>

    /**
     * Same list route, with one more segment naming the member whose access is removed instead of
     * the caller's own.
     */
    @DELETE("/users/{userId}/favoritesLists/{favoritesListId}/access/{userIdToRemove}")
    suspend fun removeMemberCollaboration(
        @Path("userId") userId: String,
        @Path("favoritesListId") favoritesListId: String,
        @Path("userIdToRemove") userIdToRemove: String,
    ): ApiResult<Unit>
}
