/*
 * Declares the single property-statistics endpoint used by UserPropertiesStatisticsApiClient.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyStatisticsDto
import retrofit2.http.GET
import retrofit2.http.Path

interface UserPropertiesStatisticsApiInterface {

    /**
     * Because of the leading slash, this versioned path resolves from the host root of the base
     * URL.
     */
    @GET("/v1/privates/properties/{propertyId}/statistics")
    suspend fun getPropertyStatisticsById(
        @Path("propertyId") propertyId: String
    ): ApiResult<MyPropertyStatisticsDto>
}
