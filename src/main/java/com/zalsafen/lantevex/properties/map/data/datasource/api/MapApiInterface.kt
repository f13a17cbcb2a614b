/*
 * Declares the two map endpoints as Retrofit suspend functions, each sending its request model as
 * the POST body and returning an ApiResult that MapApiClient unwraps. Both paths start with "/",
 * so Retrofit resolves them against the host root of the base URL.
 */
package com.zalsafen.lantevex.properties.map.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterMapRequestModel
import com.zalsafen.lantevex.location.data.model.PointDto
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto
import com.zalsafen.lantevex.properties.map.data.model.PolygonCoordinatesRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface MapApiInterface {

    /**
     * The payload type is nullable, so the client also returns a nullable result.
     */
    @POST("/placeholders/boundingBox")
    suspend fun getPlaceholdersByBoundingBox(
        @Body mapRequestModelMap: FilterMapRequestModel
    ): ApiResult<PlaceholdersSearcherPropertiesListDto?>

    /**
     * Returns the points for the polygon described by the request's coordinates string.
     */
    @POST("/locations/polygons")
    suspend fun getPolygonLocations(@Body polygonCoordinates: PolygonCoordinatesRequest): ApiResult<List<PointDto>>

}
