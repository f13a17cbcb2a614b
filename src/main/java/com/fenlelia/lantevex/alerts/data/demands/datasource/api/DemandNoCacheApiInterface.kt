/*
 * Repeats the user saved-search listing of DemandApiInterface as its own interface, so a separate
 * Retrofit instance can create it.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchCollectionDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface DemandNoCacheApiInterface {

    @GET("/users/{userUID}/savedsearch")
    suspend fun getSavedSearches(@Path("userUID") userUID: String): ApiResult<SavedSearchCollectionDto>
}
