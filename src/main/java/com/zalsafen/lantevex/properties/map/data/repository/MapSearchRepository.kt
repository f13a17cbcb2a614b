/*
 * Suspending data contract for map search: one lookup returns properties for a filter, the other
 * turns one polygon into another.
 */
package com.zalsafen.lantevex.properties.map.data.repository

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

interface MapSearchRepository {

    /**
     * Takes the whole filter model and returns the matching properties.
     */
    suspend fun boundingBoxSearch(filterDomainModel: FilterDomainModel): PropertiesDomainModel

    suspend fun getPolygonConvexHull(polygon: PolygonDomainModel): PolygonDomainModel
}
