/*
 * Wraps the two Retrofit interfaces so callers get DTOs directly: each method makes one request
 * and passes the ApiResult through getOrThrow, so callers receive the payload or an exception
 * instead of a result wrapper.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api

import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorDto
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorRateBodyDto
import com.fenlelia.realestate.network.api.model.getOrThrow

class GeoAdvisorApiClient(
    private val geoAdvisorApiInterface: GeoAdvisorApiInterface,
    private val geoAdvisorSearchApiInterface: GeoAdvisorSearchApiInterface,
) {

    /**
     * Joins the ids into one comma-separated query value, so [12, 7] is sent as
     * combinedLocationIds=12,7 and an empty list sends an empty value.
     */
    suspend fun getGeoAdvisor(
        combinedLocationIds: List<Int>
    ): GeoAdvisorDto =
        combinedLocationIds
            .joinToString(
                separator = ","
            )
            .let { geoAdvisorApiInterface.getGeoAdvisor(combinedLocationIds = it) }
            .getOrThrow()

    suspend fun rateGeoAdvisor(locationId: String, body: GeoAdvisorRateBodyDto) =
        geoAdvisorApiInterface.rateGeoAdvisor(
            contentType = "application/json",
            locationId = locationId,
            body = body
        ).getOrThrow()

    suspend fun getGeoAdvisorSuggestions(query: String) =
        geoAdvisorSearchApiInterface.suggestGeoAdvisor(query)
            .getOrThrow()
}
