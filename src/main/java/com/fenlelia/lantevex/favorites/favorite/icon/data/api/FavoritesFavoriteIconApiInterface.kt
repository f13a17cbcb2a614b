/*
 * Declares one Retrofit POST that sends a favorite's list assignations for a user. Both ids fill
 * the path and the request object is the body.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.api

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.FavoriteAssignationListsRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FavoritesFavoriteIconApiInterface {
    /**
     * ApiResult<Unit> means no payload is read back. The call only reports success or failure.
     */
    @POST("/users/{userUID}/favorites/{favoriteId}/assignations")
    suspend fun updateFavoriteAssignationLists(
        @Path("userUID") userUID: String,
        @Path("favoriteId") favoriteId: String,
        @Body assignationLists: FavoriteAssignationListsRequestDto,
    ): ApiResult<Unit>
}
