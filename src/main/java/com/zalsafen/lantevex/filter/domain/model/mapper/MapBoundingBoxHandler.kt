/*
 * Narrows the bounding box of a polygonal search to the overlap between the box it already carries
 * and the polygon's own extent. preparePolygonalSearch passes other search types through
 * unchanged. For Polygonal it computes the polygon's min/max latitude and longitude box,
 * intersects it edge by edge with the stored box, and returns a filter copy holding the result.
 * The polygon itself is kept as it was.
 */
package com.zalsafen.lantevex.filter.domain.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType.Polygonal
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import kotlin.math.max
import kotlin.math.min

class MapBoundingBoxHandler {

    fun preparePolygonalSearch(filterDomainModel: FilterDomainModel): FilterDomainModel {
        val searchType = filterDomainModel.searchType

        // Non-polygonal searches come back as the same instance, untouched.
        if (searchType !is Polygonal) return filterDomainModel
        val polygonalFilterWithMap = searchType.copy(
            boundingBox = calculateNewPolygon(searchType.boundingBox, searchType.polygon)
        )

        return filterDomainModel.copy(searchType = polygonalFilterWithMap)
    }

    private fun calculateNewPolygon(
        mapBoundingBox: BoundingBoxDomainModel,
        polygon: PolygonDomainModel
    ): BoundingBoxDomainModel {
        return getBoundingBoxIntersection(mapBoundingBox, getPolygonalBoundingBox(polygon))
    }

    /**
     * Keeps the inner edge on each side: the smaller top and right, the larger bottom and left.
     * Example: map top 52.0 with polygon top 51.5 gives 51.5; map left 13.2 with polygon left 13.4
     * gives 13.4. Boxes that do not overlap yield top below bottom or left past right.
     */
    private fun getBoundingBoxIntersection(
        mapBoundingBox: BoundingBoxDomainModel,
        polygonCoordinates: BoundingBoxDomainModel
    ) = BoundingBoxDomainModel(
        top = getLatitudeTop(mapBoundingBox, polygonCoordinates),
        left = getLongitudeLeft(mapBoundingBox, polygonCoordinates),
        right = getLongitudeRight(mapBoundingBox, polygonCoordinates),
        bottom = getLatitudeBottom(mapBoundingBox, polygonCoordinates)
    )

    /**
     * Each side takes the extreme vertex value, e.g. latitudes 48.1 and 48.3 give top 48.3 and
     * bottom 48.1; an empty coordinate list gives 1.0 on every side.
     */
    private fun getPolygonalBoundingBox(polygonal: PolygonDomainModel) =

        BoundingBoxDomainModel(
            top = polygonal.coordinates.maxByOrNull { it.latitude.value }?.latitude?.value ?: 1.0,
            left = polygonal.coordinates.minByOrNull { it.longitude.value }?.longitude?.value ?: 1.0,
            bottom = polygonal.coordinates.minByOrNull { it.latitude.value }?.latitude?.value ?: 1.0,
            right = polygonal.coordinates.maxByOrNull { it.longitude.value }?.longitude?.value ?: 1.0
        )

    private fun getLongitudeLeft(
        mapBoundingBox: BoundingBoxDomainModel,
        polygonCoordinates: BoundingBoxDomainModel
    ): Double {
        return max(mapBoundingBox.left, polygonCoordinates.left)
    }

    private fun getLongitudeRight(
        mapBoundingBox: BoundingBoxDomainModel,
        polygonCoordinates: BoundingBoxDomainModel
    ): Double {
        return min(mapBoundingBox.right, polygonCoordinates.right)
    }

    private fun getLatitudeTop(
        mapBoundingBox: BoundingBoxDomainModel,
        polygonCoordinates: BoundingBoxDomainModel
    ): Double {
        return min(mapBoundingBox.top, polygonCoordinates.top)
    }

    private fun getLatitudeBottom(
        mapBoundingBox: BoundingBoxDomainModel,
        polygonCoordinates: BoundingBoxDomainModel
    ): Double {
        return max(mapBoundingBox.bottom, polygonCoordinates.bottom)
    }
}
