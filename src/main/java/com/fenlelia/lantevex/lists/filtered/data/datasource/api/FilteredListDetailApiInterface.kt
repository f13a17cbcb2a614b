/*
 * Declares the Retrofit GET for a user's filtered favourites, with the user id in the path and the
 * rest as query parameters.
 */
package com.fenlelia.lantevex.lists.filtered.data.datasource.api

import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.FilteredListDetailDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilteredListDetailApiInterface {

    /**
     * encoded = true makes Retrofit send mediaSizes as given, without percent-encoding the
     * comma-joined list again.
     */
    @GET("/users/{userId}/favoritesLists/favorites/filter")
    suspend fun getFilteredList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int,
        @Query("mediaSizes", encoded = true) mediaSizes: String,
        @Query("favoritesFilterType") favoritesFilterType: String
    ): ApiResult<FilteredListDetailDto>
}
