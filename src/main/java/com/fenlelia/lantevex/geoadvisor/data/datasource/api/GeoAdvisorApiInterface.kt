/*
 * Declares the Retrofit endpoints for fetching geo advisor data for several locations and posting
 * ratings for one location; both return ApiResult for GeoAdvisorApiClient to unwrap.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api

import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorDto
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorRateBodyDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoAdvisorApiInterface {

    @GET("/v1/geoadvisor")
    suspend fun getGeoAdvisor(
        @Query("combinedLocationIds")
        combinedLocationIds: String
    ): ApiResult<GeoAdvisorDto>

    /**
     * The location id is placed in the URL path, and the caller supplies the Content-Type header
     * on each request.
     */
    @POST("/v1/ratings/{locationId}")
    suspend fun rateGeoAdvisor(
        @Header("Content-Type")
        contentType: String,
        @Path("locationId")
        locationId: String,
        @Body
        body: GeoAdvisorRateBodyDto
    ): ApiResult<Unit>
}
