/*
 * Declares the same GET of a user's saved-search collection as DemandApiInterface, on its own
 * interface, which lets it be created from a separate Retrofit instance.
 */
package com.zalsafen.lantevex.demands.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchCollectionDto

import retrofit2.http.GET
import retrofit2.http.Path

interface DemandNoCacheApiInterface {

    @GET("/users/{userUID}/savedsearch")
    suspend fun getSavedSearches(
        @Path(value = "userUID") userUID: String
    ): ApiResult<SavedSearchCollectionDto>
}
