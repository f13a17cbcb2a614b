/*
 * Asks MapSearchRepository for a polygon's convex hull, running the call inside the UseCase base
 * class's execute.
 */
package com.zalsafen.lantevex.map.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository

class GetPolygonConvexUseCase(
    private val mapSearchRepository: MapSearchRepository
) : UseCase() {

    /**
     * The return type is inferred from execute, which decides how the hull result is wrapped.
     */
    suspend fun getPolygonConvex(polygon: PolygonDomainModel) = execute {
        mapSearchRepository.getPolygonConvexHull(polygon)
    }
}
