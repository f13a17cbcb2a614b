/*
 * Retrofit definition for deleting one favourite of a user; both arguments fill the path segments,
 * and the response is typed as ApiResult<Unit>.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.DELETE
import retrofit2.http.Path

interface FavoriteApiInterface {

    @DELETE("/users/{userUID}/favorites/{favoriteId}")
    suspend fun deleteUserFavorite(
        @Path("userUID") userUID: String,
        @Path("favoriteId") favoriteId: String
    ): ApiResult<Unit>
}
