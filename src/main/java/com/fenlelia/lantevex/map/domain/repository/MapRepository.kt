/*
 * Declares the suspending map search that turns a filter into a coordinates result for the map.
 */
package com.fenlelia.lantevex.map.domain.repository

import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

interface MapRepository {
    suspend fun boundingBoxPlaceholdersSearch(filter: FilterDomainModel): SearchPropertyCoordinatesDomainModel
}
