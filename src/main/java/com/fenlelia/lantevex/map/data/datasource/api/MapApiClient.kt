/*
 * Wraps the Retrofit map interface so callers send a coordinates search request and get back the
 * bare response DTO.
 */
package com.fenlelia.lantevex.map.data.datasource.api

import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesDto
import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesRequestModel
import com.fenlelia.realestate.network.api.model.getOrThrow

class MapApiClient(
    private val mapApiInterface: MapApiInterface,
) {

    suspend fun boundingBoxPlaceholdersSearch(
        request: SearchPropertyCoordinatesRequestModel,
    ): SearchPropertyCoordinatesDto {
        // getOrThrow unwraps the ApiResult, so the wrapper never reaches callers.
        return mapApiInterface.getPlaceholdersByBoundingBoxV2(request).getOrThrow()
    }
}
