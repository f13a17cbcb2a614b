/*
 * Derives the map zoom, as a Float, for a filter search type. Types that carry a zoom return it,
 * Empty, Text and ZipCode use FilterZoom.default, a bounding box centred on
 * CoordinateDomainModel.defaultSpain() switches to country zoom, and Locations infers the zoom
 * from how deep its location codes go.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

@Deprecated("")
class FilterZoomDomainViewMapper {

    fun mapZoom(searchType: FilterSearchType): Float {
        // Every branch yields a FilterZoom, and .value unwraps it once after the when.
        return when (searchType) {
            FilterSearchType.Empty,
            is FilterSearchType.Text,
            is FilterSearchType.ZipCode -> FilterZoom.default
            is FilterSearchType.Polygonal -> searchType.zoom
            is FilterSearchType.CommutingTime -> searchType.zoom
            is FilterSearchType.Poi -> searchType.zoom
            is FilterSearchType.BoundingBox -> getZoom(searchType.zoom, searchType.coordinate)
            is FilterSearchType.Locations -> mapZoom(searchType)
        }.value
    }

    private fun getZoom(filterZoom: FilterZoom, coordinate: CoordinateDomainModel): FilterZoom {
        return if (coordinate == CoordinateDomainModel.defaultSpain()) {
            FilterZoom.country
        } else {
            filterZoom
        }
    }

    /**
     * The public mapZoom reaches this overload because overload resolution prefers the more
     * specific parameter type, so there is no recursion. Checks run in order: the default Spain
     * codes, then any codes, then a coordinate other than any() or defaultSpain(), which gives
     * myPosition.
     */
    private fun mapZoom(searchType: FilterSearchType.Locations): FilterZoom {
        return when {
            searchType.locationCodes == LocationsDomainModel.defaultSpain -> FilterZoom.country
            searchType.locationCodes.isNotEmpty() -> {
                val locationCodes = getLocations(searchType.locationCodes.value)
                // Exactly 9 codes use the 9-level table; any other count uses the 5-level one,
                // which needs at least 5 entries.
                if (locationCodes.size == 9) getZoomFromLocationWith9Levels(locationCodes) else getZoomFromLocationWith5Levels(locationCodes)
            }
            searchType.coordinate != CoordinateDomainModel.any() && searchType.coordinate != CoordinateDomainModel.defaultSpain() -> FilterZoom.myPosition
            else -> FilterZoom.country
        }
    }

    // Splits the comma-separated location codes, ignoring trailing empty entries
    private fun getLocations(unifiedLocations: String) = unifiedLocations
        .split(",")
        .dropLastWhile { it.isEmpty() }
        .map { it.toInt() }

    /**
     * The deepest non-zero level wins, e.g. 0,0,3,0,0,12,0,0,0 has zeros at indexes 8 and 7, so
     * index 5 gives town.
     */
    private fun getZoomFromLocationWith9Levels(list: List<Int>) = when {
        list[8] != 0 -> FilterZoom.neighbourhood
        list[7] != 0 -> FilterZoom.district
        list[5] != 0 -> FilterZoom.town
        list[2] != 0 -> FilterZoom.province
        else -> FilterZoom.country
    }

    /**
     * Same rule over indexes 4 down to 1, e.g. 0,4,7,0,0 gives town from index 2.
     */
    private fun getZoomFromLocationWith5Levels(list: List<Int>) = when {
        list[4] != 0 -> FilterZoom.neighbourhood
        list[3] != 0 -> FilterZoom.district
        list[2] != 0 -> FilterZoom.town
        list[1] != 0 -> FilterZoom.province
        else -> FilterZoom.country
    }
}
