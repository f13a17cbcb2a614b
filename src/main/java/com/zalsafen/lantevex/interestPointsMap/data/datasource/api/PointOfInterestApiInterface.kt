/*
 * Declares the Retrofit GET call for points of interest, where each argument becomes a query
 * parameter and the reply arrives wrapped in ApiResult.
 */
package com.zalsafen.lantevex.interestPointsMap.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult
import com.zalsafen.lantevex.interestPointsMap.data.model.PointOfInterestDto
import retrofit2.http.GET
import retrofit2.http.Query

interface PointOfInterestApiInterface {

    /**
     * Kotlin callers that leave out showDistance send showDistance=true.
     */
    @GET("/locations/pois")
    suspend fun getPointsOfInterest(
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double,
            @Query("zoom") zoom: Int,
            @Query("showDistance") showDistance: Boolean = true)
            : ApiResult<List<PointOfInterestDto>>
}
