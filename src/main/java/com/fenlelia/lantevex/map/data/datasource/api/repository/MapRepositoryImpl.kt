/*
 * Serves map searches by turning a filter into a request, calling the map API, and mapping the
 * response back into a domain model.
 */
package com.fenlelia.lantevex.map.data.datasource.api.repository

import com.fenlelia.lantevex.map.data.datasource.api.MapApiClient
import com.fenlelia.lantevex.map.data.datasource.api.mapper.SearchPropertyCoordinatesDomainDtoMapper
import com.fenlelia.lantevex.map.data.datasource.api.mapper.SearchPropertyCoordinatesDtoDomainMapper
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

internal class MapRepositoryImpl(
    private val mapApiClient: MapApiClient,
    private val searchPropertyCoordinatesDtoDomainMapper: SearchPropertyCoordinatesDtoDomainMapper,
    private val searchPropertyCoordinatesDomainDtoMapper: SearchPropertyCoordinatesDomainDtoMapper
) : MapRepository {

    /**
     * Runs the three steps in order, and each run block receives the previous result as this.
     * Nothing is caught, so any exception from a mapper or from the API call reaches the caller of
     * this suspend function.
     */
    override suspend fun boundingBoxPlaceholdersSearch(
        filter: FilterDomainModel
    ): SearchPropertyCoordinatesDomainModel =
        searchPropertyCoordinatesDomainDtoMapper
            .map(filter)
            .run { mapApiClient.boundingBoxPlaceholdersSearch(this) }
            .run { searchPropertyCoordinatesDtoDomainMapper.map(this) }
}
