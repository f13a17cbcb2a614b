/*
 * Picks the map zoom for a filter's search type and returns its raw value. Polygon, commuting-time
 * and point-of-interest searches keep their own zoom. Location searches take the deepest non-zero
 * level of their comma-separated location code. A default-Spain coordinate or code forces country
 * zoom.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

/**
 * Positions in a five-entry location code list; entry 0 is never read.
 */
private const val OLD_INDEX_PROVINCE = 1
private const val OLD_INDEX_TOWN = 2
private const val OLD_INDEX_DISTRICT = 3
private const val OLD_INDEX_NEIGHBOURHOOD = 4
/**
 * Positions in a nine-entry location code list; entries 0, 1, 3, 4 and 6 are never read.
 */
private const val INDEX_PROVINCE = 2
private const val INDEX_TOWN = 5
private const val INDEX_DISTRICT = 7
private const val INDEX_NEIGHBOURHOOD = 8

class FilterZoomDomainUiMapper {

    fun mapZoom(searchType: FilterSearchType) =
        when (searchType) {
            FilterSearchType.Empty,
            is FilterSearchType.Text,
            is FilterSearchType.ZipCode -> FilterZoom.default
            is FilterSearchType.Polygonal -> searchType.zoom
            is FilterSearchType.CommutingTime -> searchType.zoom
            is FilterSearchType.Poi -> searchType.zoom
            is FilterSearchType.BoundingBox -> getZoom(searchType.zoom, searchType.coordinate)
            is FilterSearchType.Locations -> mapZoom(searchType)
        }.value

    private fun getZoom(zoom: FilterZoom, coordinate: CoordinateDomainModel): FilterZoom {
        // Uses equality with the default Spain coordinate, so only an exact match switches the
        // zoom to country.
        return if (coordinate == CoordinateDomainModel.defaultSpain()) {
            FilterZoom.country
        } else {
            zoom
        }
    }

    private fun mapZoom(searchType: FilterSearchType.Locations): FilterZoom {
        return if (searchType.locationCodes == LocationsDomainModel.defaultSpain) {
            FilterZoom.country
        } else {
            // With no location codes the coordinate decides: any() or default Spain gives country
            // zoom, and every other coordinate gives myPosition.
            if (searchType.locationCodes.isNotEmpty()) {
                val locations = getLocations(searchType.locationCodes.value)
                // Any count other than nine is read with the five-level indices, so a list of
                // fewer than five entries throws IndexOutOfBoundsException.
                if (locations.size == 9) {
                    getZoomFromLocationWith9Levels(locations)
                } else {
                    getZoomFromLocationWith5Levels(locations)
                }
            } else {
                when (searchType.coordinate) {
                    CoordinateDomainModel.any(),
                    CoordinateDomainModel.defaultSpain() -> FilterZoom.country
                    else -> FilterZoom.myPosition
                }
            }
        }
    }

    /**
     * Checks from the deepest level upward and the first non-zero entry wins; for example, entries
     * 5 and 7 set with entry 8 zero gives district.
     */
    private fun getZoomFromLocationWith9Levels(locations: List<Int>): FilterZoom {
        return when {
            locations[INDEX_NEIGHBOURHOOD] != 0 -> FilterZoom.neighbourhood
            locations[INDEX_DISTRICT] != 0 -> FilterZoom.district
            locations[INDEX_TOWN] != 0 -> FilterZoom.town
            locations[INDEX_PROVINCE] != 0 -> FilterZoom.province
            else -> FilterZoom.country
        }
    }

    private fun getZoomFromLocationWith5Levels(locations: List<Int>): FilterZoom {
        return when {
            locations[OLD_INDEX_NEIGHBOURHOOD] != 0 -> FilterZoom.neighbourhood
            locations[OLD_INDEX_DISTRICT] != 0 -> FilterZoom.district
            locations[OLD_INDEX_TOWN] != 0 -> FilterZoom.town
            locations[OLD_INDEX_PROVINCE] != 0 -> FilterZoom.province
            else -> FilterZoom.country
        }
    }

    /**
     * Trailing empty pieces are dropped, so "1,2," gives [1, 2]; any other non-numeric piece,
     * including an empty one in the middle, makes toInt throw NumberFormatException.
     */
    private fun getLocations(unifiedLocations: String): List<Int> {
        val locations = unifiedLocations
            .split(",".toRegex())
            .dropLastWhile { it.isEmpty() }

        return locations.map { it.toInt() }
    }
}
