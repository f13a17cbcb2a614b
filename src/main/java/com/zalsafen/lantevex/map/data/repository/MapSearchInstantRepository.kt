/*
 * Implements MapSearchRepository without any lookup: a bounding-box search always returns an empty
 * result, and a convex-hull request always returns an empty polygon, whatever input is passed.
 */
package com.zalsafen.lantevex.map.data.repository

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchStatusType
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchUserActionsDomainModel
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository

class MapSearchInstantRepository : MapSearchRepository {
    /**
     * The filter is not read; callers get no items, three empty transaction lists, an UNDEFINED
     * saved-search status and hasStats set to false.
     */
    override suspend fun boundingBoxSearch(filterDomainModel: FilterDomainModel): PropertiesDomainModel =
        PropertiesDomainModel(
            items = emptyList(),
            locationTrackingInfo = LocationTrackingInfoDomainModel(
                lowTransactions = emptyList(),
                medTransactions = emptyList(),
                highTransactions = emptyList()
            ),
            savedSearchUserActions = SavedSearchUserActionsDomainModel(
                status = SavedSearchStatusType.UNDEFINED
            ),
            hasStats = false
        )

    /**
     * The input polygon is not read, so the returned hull always has zero points.
     */
    override suspend fun getPolygonConvexHull(polygon: PolygonDomainModel): PolygonDomainModel =
        PolygonDomainModel(
            items = emptyList()
        )
}
