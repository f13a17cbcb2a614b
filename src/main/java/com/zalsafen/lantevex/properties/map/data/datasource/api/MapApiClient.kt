/*
 * Wraps MapApiInterface so callers receive plain DTOs instead of ApiResult wrappers: each method
 * forwards its request model unchanged to the matching endpoint and unwraps the response with
 * getOrThrow. Both methods suspend, so they must be called from a coroutine.
 */
package com.zalsafen.lantevex.properties.map.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterMapRequestModel
import com.zalsafen.lantevex.location.data.model.PointDto
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto
import com.zalsafen.lantevex.properties.map.data.model.PolygonCoordinatesRequest

class MapApiClient(private val mapApiInterface: MapApiInterface) {

    /**
     * May return null, because the interface declares a nullable payload for the bounding-box
     * endpoint, so callers must handle a null result.
     */
    suspend fun boundingBoxPlaceholdersSearch(
        filterMapRequestModel: FilterMapRequestModel
    ): PlaceholdersSearcherPropertiesListDto?{
        return mapApiInterface
            .getPlaceholdersByBoundingBox(filterMapRequestModel)
            .getOrThrow()
    }

    /**
     * The polygon request's coordinates string is normally built by
     * PolygonCoordinatesDomainRequestMapper.
     */
    suspend fun getPolygonalPoints(
        polygonCoordinatesRequest: PolygonCoordinatesRequest
    ): List<PointDto> {
        return mapApiInterface
            .getPolygonLocations(polygonCoordinatesRequest)
            .getOrThrow()
    }


}
