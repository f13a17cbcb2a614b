/*
 * Declares Retrofit suspend endpoints that add a user's favorite, remove it, and check whether it
 * can be deleted. Each returns an ApiResult that FavoriteIconApiClient unwraps. All three put the
 * user in the path, and removal and the check also put the favorite id there.
 */
package com.fenlelia.lantevex.favorite.icon.data.api

import com.fenlelia.lantevex.favorite.icon.data.api.model.AddFavoriteRequestDto
import com.fenlelia.lantevex.favorite.icon.data.api.model.AddFavoriteResponseDto
import com.fenlelia.lantevex.favorite.icon.data.api.model.IsFavoriteDeletableResponseDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FavoriteIconApiInterface {

    @POST("/users/{userUID}/favorites")
    suspend fun addUserFavorite(
        @Path("userUID") userId: String,
        @Body addFavoriteRequestDto: AddFavoriteRequestDto
    ): ApiResult<AddFavoriteResponseDto>

    @DELETE("/users/{userUID}/favorites/{favoriteId}")
    suspend fun removeUserFavorite(
        @Path("userUID")
        userId: String,
        @Path("favoriteId")
        favoriteId: String
    ): ApiResult<Unit>

    /**
     * This placeholder is named userIdOrUserUID, unlike userUID in the other endpoints, but it
     * receives the same userId string.
     */
    @GET("/users/{userIdOrUserUID}/favorites/{favoriteId}/deletable")
    suspend fun isFavoriteDeletable(
        @Path("userIdOrUserUID")
        userId: String,
        @Path("favoriteId")
        favoriteId: String
    ): ApiResult<IsFavoriteDeletableResponseDto>
}
