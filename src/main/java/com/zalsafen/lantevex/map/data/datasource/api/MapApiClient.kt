/*
 * Sends map queries through MapApiInterface and passes each response through getOrThrow. The
 * bounding-box search flattens the filter model with toMap before sending it. The polygon lookup
 * sends its request unchanged and returns the points.
 */
package com.zalsafen.lantevex.map.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.getOrThrow
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterMapRequestModel
import com.zalsafen.lantevex.location.data.model.PointDto
import com.zalsafen.lantevex.map.data.model.PolygonCoordinatesRequest
import com.zalsafen.lantevex.properties.data.datasource.api.model.SearcherPropertiesListDto

class MapApiClient(private val mapApiInterface: MapApiInterface) {

    /**
     * This is a suspend function, so callers must run it inside a coroutine.
     */
    suspend fun boundingBoxSearch(model: FilterMapRequestModel): SearcherPropertiesListDto {
        return mapApiInterface.getPropertiesByBoundingBox(model.toMap()).getOrThrow()
    }

    suspend fun getPolygonalPoints(request: PolygonCoordinatesRequest): List<PointDto> {
        return mapApiInterface.getPolygonLocations(request).getOrThrow()
    }
}
