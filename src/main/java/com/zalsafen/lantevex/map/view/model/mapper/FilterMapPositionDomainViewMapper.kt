/*
 * Chooses which MapPositionViewModel the map should show for a filter's search type, with each
 * search type leading to exactly one variant. Bounding boxes go through getBoundingBox, which
 * never returns null, and polygon vertices are only extracted for Polygonal and CommutingTime
 * searches. Every variant except Poi takes its zoom from FilterZoomDomainViewMapper, while
 * coordinate, location, box and polygon conversion is delegated to the injected mappers.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonDomainViewMapper
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class FilterMapPositionDomainViewMapper(
    private val filterZoomDomainViewMapper: FilterZoomDomainViewMapper,
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val boundingBoxDomainViewMapper: BoundingBoxDomainViewMapper,
    private val polygonDomainViewMapper: PolygonDomainViewMapper,
    private val locationsDomainViewMapper: LocationsDomainViewMapper
) {

    /**
     * Poi positions take the radius straight from the search type and carry no zoom, ZipCode keeps
     * only its coordinate and zoom, and Locations carries a coordinate and location codes but no
     * box.
     */
    fun map(filter: FilterDomainModel): MapPositionViewModel {
        // Binding searchType lets each branch smart-cast it; since this when is a value with no
        // else, a new search type fails to compile until a branch is added here.
        return when (val searchType = filter.searchType) {
            is FilterSearchType.Text,
            is FilterSearchType.Empty -> MapPositionViewModel.BoundingBox(
                getBoundingBox(searchType),
                filterZoomDomainViewMapper.mapZoom(filter.searchType)
            )
            is FilterSearchType.Locations -> MapPositionViewModel.Locations(
                coordinate = coordinateDomainViewMapper.map(searchType.coordinate),
                locations = locationsDomainViewMapper.map(searchType.locationCodes),
                zoom = filterZoomDomainViewMapper.mapZoom(filter.searchType)
            )
            is FilterSearchType.BoundingBox -> MapPositionViewModel.BoundingBox(
                getBoundingBox(searchType),
                filterZoomDomainViewMapper.mapZoom(filter.searchType)
            )
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime -> MapPositionViewModel.Polygon(
                getBoundingBox(searchType),
                getPolygonCoordinates(searchType),
                filterZoomDomainViewMapper.mapZoom(filter.searchType)
            )
            is FilterSearchType.ZipCode -> MapPositionViewModel.ZipCode(
                coordinateDomainViewMapper.map(searchType.coordinate),
                zoom = filterZoomDomainViewMapper.mapZoom(filter.searchType)
            )
            is FilterSearchType.Poi -> MapPositionViewModel.Poi(
                coordinate = coordinateDomainViewMapper.map(searchType.coordinate),
                boundingBox = getBoundingBox(searchType),
                radius = searchType.radius
            )
        }
    }

    /**
     * toBoundingBox may yield null, in which case BoundingBoxViewModel.any() is substituted, so
     * every branch of map gets a box.
     */
    private fun getBoundingBox(searchType: FilterSearchType): BoundingBoxViewModel = searchType
        .toBoundingBox()
        ?.let { boundingBoxDomainViewMapper.map(it) }
        ?: BoundingBoxViewModel.any()

    /**
     * map only calls this for Polygonal and CommutingTime, so the empty-list fallback is not
     * reached from there.
     */
    private fun getPolygonCoordinates(searchType: FilterSearchType): List<CoordinateViewModel> =
        when (searchType) {
            is FilterSearchType.Polygonal -> polygonDomainViewMapper.map(searchType.polygon)
            is FilterSearchType.CommutingTime -> polygonDomainViewMapper.map(searchType.polygon)
            else -> emptyList()
        }
}
