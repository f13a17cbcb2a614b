/*
 * Implements MapSearchRepository by turning domain models into request models, making one
 * suspending MapApiClient call, and mapping the response back into domain models. Each method
 * takes the same three steps: map the input, await the API, map the result. No state is kept
 * between calls.
 */
package com.zalsafen.lantevex.map.data.repository

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.map.data.model.mapper.FilterDomainMapRequestMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.map.data.datasource.api.MapApiClient
import com.zalsafen.lantevex.properties.map.data.model.mapper.PolygonCoordinatesDomainRequestMapper
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository

class MapSearchInstalledRepository(
    private val mapApiClient: MapApiClient,
    private val polygonCoordinatesDomainRequestMapper: PolygonCoordinatesDomainRequestMapper,
    private val filterDomainMapRequestMapper: FilterDomainMapRequestMapper,
    private val searcherPropertiesListDtoDomainMapper: SearcherPropertiesListDtoDomainMapper,
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper
) : MapSearchRepository {

    /**
     * Nothing here catches errors, so a failure from the mapper or the API call reaches the caller
     * unchanged.
     */
    override suspend fun boundingBoxSearch(filterDomainModel: FilterDomainModel): PropertiesDomainModel {
        val filterDomainMapRequest = filterDomainMapRequestMapper.map(filterDomainModel)

        // run makes the API response the receiver, so this in the block is the DTO handed to the
        // mapper.
        return mapApiClient.boundingBoxPlaceholdersSearch(filterDomainMapRequest).run {
            searcherPropertiesListDtoDomainMapper.mapWithPlaceholders(this, null)
        }
    }

    override suspend fun getPolygonConvexHull(polygon: PolygonDomainModel): PolygonDomainModel {
        // Only the polygon's coordinates go into the request; its other fields are not sent.
        val polygonDomainRequestModels = polygonCoordinatesDomainRequestMapper.map(polygon.coordinates)

        // The returned polygon is built wholly from the API response, not from the input polygon.
        return mapApiClient.getPolygonalPoints(polygonDomainRequestModels).run {
            polygonDtoDomainMapper.map(this)
        }
    }
}
