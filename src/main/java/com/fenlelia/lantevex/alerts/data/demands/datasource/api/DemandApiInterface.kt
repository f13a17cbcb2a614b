/*
 * Declares Retrofit calls for saved searches in two groups: guest calls under /guest/savedsearch
 * that carry no user id, and user calls keyed by a user id in the path. Single-search lookups,
 * create and update return SavedSearchDto, list calls return SavedSearchCollectionDto, and deletes
 * and frequency changes return ApiResult<Unit>. No call here sends a tenant header.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchCollectionDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.data.frequency.datasource.api.model.ChangeAlertFrequencyBody
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DemandApiInterface {

    /**
     * Takes no arguments, so the request names no single search and targets the whole guest
     * collection path.
     */
    @DELETE("/guest/savedsearch")
    suspend fun deleteGuestSavedSearchByDeviceToken(): ApiResult<Unit>

    @DELETE("/guest/savedsearch/{savedSearchId}")
    suspend fun deleteGuestSavedSearchById(@Path("savedSearchId") savedSearchId: String): ApiResult<Unit>

    @GET("/guest/savedsearch")
    suspend fun getGuestSavedSearch(): ApiResult<SavedSearchCollectionDto>

    /**
     * Sets the frequency at the guest collection path, using the same body type as
     * changeAlertFrequency.
     */
    @PUT("/guest/savedsearch/frequency")
    suspend fun changeGuestAlertFrequency(@Body changeAlertFrequencyBody: ChangeAlertFrequencyBody): ApiResult<Unit>

    @POST("/users/{userUID}/savedsearch")
    suspend fun createSavedSearch(
        @Path("userUID") userUID: String,
        @Body savedSearchDto: SavedSearchDto
    ): ApiResult<SavedSearchDto>

    @DELETE("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun deleteSavedSearch(@Path("userUID") userUID: String, @Path("savedSearchId") savedSearchId: String): ApiResult<Unit>

    @GET("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun getSavedSearchById(@Path("userUID") userUID: String, @Path("savedSearchId") savedSearchId: String): ApiResult<SavedSearchDto>

    @GET("/users/{userUID}/savedsearch")
    suspend fun getSavedSearches(@Path("userUID") userUID: String): ApiResult<SavedSearchCollectionDto>

    /**
     * Looks a search up by hash alone, with no user id in the path.
     */
    @GET("/users/savedsearch/hash/{savedSearchHash}")
    suspend fun getSavedSearchByHash(@Path("savedSearchHash") savedSearchHash: String): ApiResult<SavedSearchDto>

    /**
     * Retrofit binds parameters by annotation rather than position, so the body sitting between
     * the two path values only changes the argument order callers use.
     */
    @PUT("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun updateSavedSearch(@Path("userUID") userUID: String, @Body savedSearchDto: SavedSearchDto, @Path("savedSearchId") savedSearchId: String): ApiResult<SavedSearchDto>

    @PUT("/users/{userId}/savedsearch/{savedSearchId}/frequency")
    suspend fun changeAlertFrequency(
        @Path("userId") userId: String,
        @Path("savedSearchId") savedSearchId: String,
        @Body changeAlertFrequencyBody: ChangeAlertFrequencyBody
    ): ApiResult<Unit>
}
