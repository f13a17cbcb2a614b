/*
 * Declares two Retrofit POST endpoints. Path placeholders are filled from the @Path arguments, the
 * DTO is serialized as the JSON body and each response is wrapped in ApiResult<Unit>.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api

import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model.MatchFavoriteRequestDto
import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model.UnMatchFavoriteRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CollaborativeFavoriteIconApiInterface {

    @POST("/users/{userId}/favoritesLists/{favoritesListId}/favorites")
    suspend fun matchCollaborativeFavorite(
        @Path("userId") userId: String,
        @Path("favoritesListId") favoritesListId: String,
        @Body adId: MatchFavoriteRequestDto
    ): ApiResult<Unit>

    /**
     * Unlike matching, which posts to a list's favorites, this posts to one favorite's
     * assignations, so it takes favoriteUId rather than favoritesListId.
     */
    @POST("/users/{userId}/favorites/{favoriteUId}/assignations")
    suspend fun unMatchCollaborativeFavorite(
        @Path("userId") userId: String,
        @Path("favoriteUId") favoriteUId: String,
        @Body unMatchFavorite: UnMatchFavoriteRequestDto
    ): ApiResult<Unit>
}
