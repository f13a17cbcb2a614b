/*
 * Rebuilds the domain search type from a stored FilterDataModel. map tests fields in a fixed
 * priority order (text, zip code, commuting flag, polygon, point of interest, bounding box,
 * default Spain locations, other locations) and returns the first match, or Empty when none
 * applies. The injected DTO mappers turn stored polygon, coordinate and bounding-box data into
 * domain models. Empty coordinates mostly fall back to the Spain default, and unparsable zoom
 * strings fall back to FilterZoom.default.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.filter.data.model.FilterDataModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.ZipCode
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper

class FilterSearchTypeDataDomainMapper(
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper,
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper,
    private val boundingBoxDtoDomainMapper: BoundingBoxDtoDomainMapper,
    private val boundingBoxDomainMapper: BoundingBoxDomainMapper,
) {

    /**
     * Branch order decides the result when several fields are set: a filter with both text and a
     * zip code becomes Text, and a polygon with a radius stays Polygonal because isPoi is tested
     * later.
     */
    fun map(
        filter: FilterDataModel
    ): FilterSearchType =
        when {
            filter.text.isNotEmpty() -> FilterSearchType.Text(
                suggestText = filter.text,
            )

            filter.zipCode.isNotEmpty() -> FilterSearchType.ZipCode(
                coordinate = mapCoordinate(filter),
                description = filter.suggestText,
                zipCode = ZipCode(filter.zipCode),
            )

            // Checked before the plain polygon branch, so a commuting filter that also stores a
            // polygon becomes CommutingTime.
            filter.isCommutingSearch -> {
                // Zoom is parsed from a string, e.g. "12.5" gives FilterZoom(12.5) while "" or
                // "abc" gives FilterZoom.default.
                FilterSearchType.CommutingTime(
                    description = filter.suggestText,
                    polygon = polygonDtoDomainMapper.map(filter.polygon),
                    coordinate = mapCoordinate(filter),
                    boundingBox = mapBoundingBox(filter),
                    zoom = filter.zoom.toFloatOrNull()?.let { FilterZoom(it) }
                        ?: FilterZoom.default,
                    transportMethodCommuting = filter.transportMethodCommuting,
                    timeCommuting = filter.timeCommuting
                )
            }

            // Unlike the other branches, a missing coordinate here falls back to the centre of the
            // bounding box, not to the Spain default.
            filter.polygon.isNotEmpty() -> {
                // The polygon is mapped once and reused both for the fallback bounding box and the
                // result.
                val polygon = polygonDtoDomainMapper.map(filter.polygon)
                // Fall back to the polygon's bounds when no bounding box was stored
                val bounding = mapBoundingBox(filter).let { bounding ->
                    if (bounding.isEmpty) null else bounding
                } ?: mapBoundingBoxFromPolygon(polygon)
                // If neither a coordinate nor a bounding box was stored, the coordinate becomes
                // the centre of the bounds computed from the polygon.
                FilterSearchType.Polygonal(
                    polygon = polygon,
                    coordinate = coordinateDtoDomainMapper.map(filter.latitude, filter.longitude)
                        .let { coordinate ->
                            if (coordinate.isEmpty) null else coordinate
                        } ?: bounding.getCenter(),
                    boundingBox = bounding,
                    disableClustering = filter.isDisableClustering,
                    zoom = filter.zoom.toFloatOrNull()?.let { FilterZoom(it) }
                        ?: FilterZoom.default
                )
            }

            // The radius string must hold a whole number, since toInt throws on anything else.
            isPoi(filter) -> FilterSearchType.Poi(
                coordinate = mapCoordinate(filter),
                boundingBox = mapBoundingBox(filter),
                radius = Radius(filter.radius.toInt()),
                description = filter.suggestText
            )

            // Reached with a stored bounding box only when isPoi failed, meaning locations are
            // present or the radius is empty.
            filter.mapBoundingBox.isNotEmpty() -> FilterSearchType.BoundingBox(
                coordinate = mapCoordinate(filter),
                boundingBox = mapBoundingBox(filter),
                zoom = filter.zoom.toFloatOrNull()?.let { FilterZoom(it) }
                    ?: FilterZoom.default
            )

            // Tested before the general locations branch so the default Spain code list maps to
            // the DefaultSpain object rather than WithDescription.
            locationsIsDefaultSpain(filter) -> FilterSearchType.Locations.DefaultSpain

            // Missing or unknown level strings fall back to COUNTRY for both the level and the
            // next level.
            filter.locations.isNotEmpty() -> FilterSearchType.Locations.WithDescription(
                coordinate = mapCoordinate(filter),
                locationCodes = LocationsDomainModel(filter.locations),
                description = filter.suggestText,
                locationLevel = FilterLocationLevelDomainModel(
                    locationLevel = LocationLevel.from(filter.locationLevel)
                        ?: LocationLevel.COUNTRY,
                    nextLocationLevel = LocationLevel.from(filter.nextLocationLevel)
                        ?: LocationLevel.COUNTRY
                )
            )

            else -> FilterSearchType.Empty
        }

    /**
     * True only when the stored location codes are non-empty and equal the default Spain code
     * list.
     */
    private fun locationsIsDefaultSpain(filter: FilterDataModel): Boolean {
        return filter.locations.isNotEmpty() && filter.locations == LocationsDomainModel.defaultSpain.value
    }

    private fun mapBoundingBox(filter: FilterDataModel): BoundingBoxDomainModel =
        boundingBoxDtoDomainMapper.map(filter.mapBoundingBox)

    private fun mapBoundingBoxFromPolygon(polygon: PolygonDomainModel): BoundingBoxDomainModel =
        boundingBoxDomainMapper.mapPolygonToBoundingBox(polygon)

    /**
     * A point-of-interest search needs no location codes, a stored bounding box and a non-empty
     * radius.
     */
    private fun isPoi(filter: FilterDataModel): Boolean {
        return filter.locations.isEmpty() && filter.mapBoundingBox.isNotEmpty() && filter.radius.isNotEmpty()
    }

    /**
     * Treats an empty coordinate like a missing one and falls back to
     * CoordinateDomainModel.defaultSpain(); every coordinate-carrying branch except Polygonal uses
     * it.
     */
    private fun mapCoordinate(filter: FilterDataModel): CoordinateDomainModel {
        return coordinateDtoDomainMapper.map(filter.latitude, filter.longitude)
            .let { coordinate ->
                if (coordinate.isEmpty) null else coordinate
            } ?: CoordinateDomainModel.defaultSpain()
    }
}
