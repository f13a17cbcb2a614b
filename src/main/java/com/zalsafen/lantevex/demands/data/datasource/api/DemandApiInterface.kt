/*
 * Describes the saved-search REST endpoints as Retrofit suspend methods, each returning an
 * ApiResult wrapper. User endpoints are scoped by a user ID path segment under /users, and guest
 * endpoints live under /guest with no ID. Alert-frequency changes are PUTs to a /frequency
 * sub-path that carry a ChangeAlertFrequencyBody.
 */
package com.zalsafen.lantevex.demands.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchCollectionDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.ChangeAlertFrequencyBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DemandApiInterface {

    /**
     * The paths start with a slash, so Retrofit resolves them from the root of the base URL's host
     * and drops any path segments the base URL has.
     */
    @POST("/users/{userUID}/savedsearch")
    suspend fun createSavedSearch(
        @Path(value = "userUID") userUID: String,
        @Body savedSearchDto: SavedSearchDto
    ): ApiResult<SavedSearchDto>

    @GET("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun getSavedSearchById(
        @Path(value = "userUID") userUID: String,
        @Path(value = "savedSearchId") savedSearchId: String
    ): ApiResult<SavedSearchDto>

    /**
     * The body sits between the two path parameters. Retrofit matches parameters by annotation,
     * not position, so callers must follow this Kotlin order.
     */
    @PUT("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun updateSavedSearch(
        @Path(value = "userUID") userUID: String,
        @Body savedSearchDto: SavedSearchDto,
        @Path(value = "savedSearchId") savedSearchId: String
    ): ApiResult<SavedSearchDto>

    @DELETE("/users/{userUID}/savedsearch/{savedSearchId}")
    suspend fun deleteSavedSearch(
        @Path(value = "userUID") userUID: String,
        @Path(value = "savedSearchId") savedSearchId: String
    ): ApiResult<Unit>

    @GET("/users/{userUID}/savedsearch")
    suspend fun getSavedSearches(
        @Path(value = "userUID") userUID: String
    ): ApiResult<SavedSearchCollectionDto>

    @GET("/guest/savedsearch")
    suspend fun getGuestSavedSearch(): ApiResult<SavedSearchCollectionDto>

    @DELETE("/guest/savedsearch/{savedSearchId}")
    suspend fun deleteGuestSavedSearchById(
        @Path(value = "savedSearchId") savedSearchId: String
    ): ApiResult<Unit>

    /**
     * This uses the same URL as getGuestSavedSearch, but with DELETE. Unlike
     * deleteGuestSavedSearchById, it sends no saved-search ID.
     */
    @DELETE("/guest/savedsearch")
    suspend fun deleteGuestSavedSearchByDeviceToken(): ApiResult<Unit>

    @PUT("/guest/savedsearch/frequency")
    suspend fun changeGuestAlertFrequency(
        @Body changeAlertFrequencyBody: ChangeAlertFrequencyBody
    ): ApiResult<Unit>

    @PUT("/users/{userId}/savedsearch/{savedSearchId}/frequency")
    suspend fun changeAlertFrequency(
        @Path(value = "userId") userId: String,
        @Path(value = "savedSearchId") savedSearchId: String,
        @Body changeAlertFrequencyBody: ChangeAlertFrequencyBody
    ): ApiResult<Unit>
}
