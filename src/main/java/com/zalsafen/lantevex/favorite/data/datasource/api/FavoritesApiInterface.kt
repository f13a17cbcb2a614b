/*
 * Retrofit definitions for one favourites endpoint, called either without paging or with page,
 * page size and sort, both typed as ApiResult<FavoritesDto>.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoritesApiInterface {

    /**
     * Sends no paging parameters; encoded = true makes Retrofit send mediaSizes as given, so the
     * client's commas are not percent-encoded.
     */
    @GET("/users/{userUID}/favorites")
    suspend fun getUserAllFavorites(
        @Path("userUID") userUID: String,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<FavoritesDto>

    /**
     * One page of the user's favourites, in the given sort.
     */
    @GET("/users/{userUID}/favorites")
    suspend fun getUserFavorites(
        @Path("userUID") userUID: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<FavoritesDto>
}
