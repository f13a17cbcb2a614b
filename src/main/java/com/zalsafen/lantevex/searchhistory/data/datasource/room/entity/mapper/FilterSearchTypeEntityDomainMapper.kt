/*
 * Decides which kind of location search a saved row describes and rebuilds it as a
 * FilterSearchType. The row keeps every search kind in flat nullable columns, so
 * toFilterSearchType tests them in a fixed priority order and the first match wins. The polygon,
 * coordinate and bounding-box mappers turn the raw column text into domain models for whichever
 * variant is chosen. When nothing matches, the result is FilterSearchType.Empty.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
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
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

class FilterSearchTypeEntityDomainMapper(
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper,
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper,
    private val boundingBoxDtoDomainMapper: BoundingBoxDtoDomainMapper
) {

    fun map(searchEntity: SearchEntity): FilterSearchType {
        return toFilterSearchType(searchEntity)
    }

    private fun toFilterSearchType(search: SearchEntity): FilterSearchType {
        // Branch order is the rule: text beats zip code, zip code beats locations, and so on down
        // the list. A row holding both text and a zip code therefore comes back as Text only, and
        // reordering the branches changes how existing history rows are read.
        return when {
            !search.text.isNullOrEmpty() -> FilterSearchType.Text(
                search.text
            )
            !search.zipCode.isNullOrEmpty() -> FilterSearchType.ZipCode(
                coordinate = mapCoordinate(search),
                description = search.suggestText,
                zipCode = ZipCode(search.zipCode),
            )
            // Checked before the general locations branch; otherwise the default-Spain value would
            // come back as WithDescription instead of DefaultSpain. In that next branch, a
            // location level for which LocationLevel.from yields null falls back to COUNTRY.
            locationsIsDefaultSpain(search) -> FilterSearchType.Locations.DefaultSpain
            (search.locations ?: "").isNotEmpty() -> FilterSearchType.Locations.WithDescription(
                coordinate = mapCoordinate(search),
                locationCodes = LocationsDomainModel(search.locations ?: ""),
                description = search.suggestText,
                locationLevel = FilterLocationLevelDomainModel(
                    LocationLevel.from(search.locationLevel) ?: LocationLevel.COUNTRY,
                    LocationLevel.from(search.nextLocationLevel) ?: LocationLevel.COUNTRY
                )
            )
            // Tested before the polygon branch, so a commuting row that also stores a polygon
            // stays CommutingTime. A null zoom uses FilterZoom.default, a missing transport method
            // becomes empty, and a missing time becomes 5.
            search.isCommutingSearch == true -> FilterSearchType.CommutingTime(
                description = search.suggestText,
                polygon = polygonDtoDomainMapper.map(search.polygon),
                coordinate = mapCoordinate(search),
                boundingBox = mapBoundingBox(search),
                zoom = search.zoom?.let { FilterZoom(it) } ?: FilterZoom.default,
                transportMethodCommuting = search.transportMethodCommuting ?: "",
                timeCommuting = search.timeCommuting ?: 5f
            )
            (search.polygon ?: "").isNotEmpty() -> FilterSearchType.Polygonal(
                polygon = polygonDtoDomainMapper.map(search.polygon),
                boundingBox = mapBoundingBox(search),
                coordinate = mapCoordinate(search),
                zoom = search.zoom?.let { FilterZoom(it) } ?: FilterZoom.default,
                disableClustering = search.isDisableClustering ?: false
            )
            // Must come before the bounding-box branch, because a POI row also carries a bounding
            // box. With a null or non-positive radius, isPoi is false and the row falls through to
            // BoundingBox.
            isPoi(search) -> FilterSearchType.Poi(
                mapCoordinate(search),
                mapBoundingBox(search),
                search.radius?.let { Radius(it) } ?: Radius.default(),
                search.suggestText
            )
            (search.mapBoundingBox ?: "").isNotEmpty() -> FilterSearchType.BoundingBox(
                coordinate = mapCoordinate(search),
                boundingBox = mapBoundingBox(search),
                zoom = search.zoom?.let { FilterZoom(it) } ?: FilterZoom.default
            )
            else ->  FilterSearchType.Empty
        }
    }

    /**
     * Returns false for a null or empty locations column before comparing, so only a row whose
     * locations equal the default-Spain value matches.
     */
    private fun locationsIsDefaultSpain(filter: SearchEntity): Boolean {
        val filterLocations = filter.locations ?: ""
        if (filterLocations.isEmpty()) return false
        return filter.locations == LocationsDomainModel.defaultSpain.value
    }

    private fun mapBoundingBox(searchEntity: SearchEntity): BoundingBoxDomainModel {
        return boundingBoxDtoDomainMapper.map(searchEntity.mapBoundingBox)
    }

    /**
     * A row is a POI only with no locations, a non-empty bounding box, and a radius above 0.
     */
    private fun isPoi(filterLocationEntity: SearchEntity): Boolean {
        if ((filterLocationEntity.locations ?: "").isNotEmpty()) return false
        if ((filterLocationEntity.mapBoundingBox ?: "").isEmpty()) return false
        val radius = filterLocationEntity.radius ?: return false
        return radius > 0
    }

    /**
     * When the stored latitude and longitude map to an empty coordinate, the default Spain
     * coordinate is used instead, so each variant that takes a coordinate always gets a non-empty
     * one.
     */
    private fun mapCoordinate(searchEntity: SearchEntity): CoordinateDomainModel {
        val coordinate = coordinateDtoDomainMapper.map(searchEntity.latitude, searchEntity.longitude)
        return when (coordinate.isEmpty) {
            true -> CoordinateDomainModel.defaultSpain()
            false -> coordinate
        }
    }

}
