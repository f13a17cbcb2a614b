/*
 * Declares the Retrofit endpoint that POSTs a property-coordinates search and returns its result
 * wrapped in ApiResult.
 */
package com.fenlelia.lantevex.map.data.datasource.api

import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesDto
import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesRequestModel
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface MapApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root.
     */
    @POST("/v1/search-property-coordinates")
    suspend fun getPlaceholdersByBoundingBoxV2(
        @Body request: SearchPropertyCoordinatesRequestModel,
    ): ApiResult<SearchPropertyCoordinatesDto>
}
