/*
 * Narrows the bounding box of a polygonal search to the part that overlaps the polygon's own
 * extent. preparePolygonalSearch is the only public entry point. For a polygonal search type, it
 * takes the minimum and maximum coordinates of the polygon as a box, intersects that box side by
 * side with the stored box, and returns a copy of the filter that holds the new box. Any other
 * search type is returned unchanged.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import kotlin.math.max
import kotlin.math.min

class MapBoundingBoxHandler {

    /**
     * Example: a stored box with left -4 and right 2, and polygon longitudes from -3 to 5, gives
     * left -3 and right 2.
     */
    fun preparePolygonalSearch(filterDomainModel: FilterDomainModel): FilterDomainModel {
        return when (val searchType = filterDomainModel.searchType) {
            is FilterSearchType.Polygonal -> {
                val searchTypePolygonal = searchType.copy(
                    boundingBox = calculateNewPolygon(searchType.boundingBox, searchType.polygon)
                )
                filterDomainModel.copy(searchType = searchTypePolygonal)
            }
            else -> filterDomainModel
        }
    }

    private fun calculateNewPolygon(
        boundingBox: BoundingBoxDomainModel,
        polygon: PolygonDomainModel
    ): BoundingBoxDomainModel =
        getBoundingBoxIntersection(boundingBox, getPolygonalBoundingBox(polygon))

    private fun getBoundingBoxIntersection(
        first: BoundingBoxDomainModel,
        second: BoundingBoxDomainModel
    ): BoundingBoxDomainModel {
        val left = getLongitudeLeft(first, second)
        val right = getLongitudeRight(first, second)
        val top = getLatitudeTop(first, second)
        val bottom = getLatitudeBottom(first, second)
        // The constructor order is top, left, right, bottom, the same order that
        // getPolygonalBoundingBox uses.
        return BoundingBoxDomainModel(top, left, right, bottom)
    }

    private fun getPolygonalBoundingBox(polygon: PolygonDomainModel): BoundingBoxDomainModel {
        // An empty polygon makes every side 1.0, which is a zero-size box that the intersection
        // then takes its values from.
        val right = polygon.coordinates.maxByOrNull { it.longitude }?.longitude ?: 1.0
        val left = polygon.coordinates.minByOrNull { it.longitude }?.longitude ?: 1.0
        val top = polygon.coordinates.maxByOrNull { it.latitude }?.latitude ?: 1.0
        val bottom =  polygon.coordinates.minByOrNull { it.latitude }?.latitude ?: 1.0
        return BoundingBoxDomainModel(top, left, right, bottom)
    }

    /**
     * The intersection keeps the larger left and bottom and the smaller right and top. The result
     * is not checked, so left can end up greater than right when the boxes do not overlap.
     */
    private fun getLongitudeLeft(first: BoundingBoxDomainModel, second: BoundingBoxDomainModel) = max(first.left, second.left)
    private fun getLongitudeRight(first: BoundingBoxDomainModel, second: BoundingBoxDomainModel) = min(first.right, second.right)
    private fun getLatitudeTop(first: BoundingBoxDomainModel, second: BoundingBoxDomainModel) = min(first.top, second.top)
    private fun getLatitudeBottom(first: BoundingBoxDomainModel, second: BoundingBoxDomainModel) = max(first.bottom, second.bottom)
}
