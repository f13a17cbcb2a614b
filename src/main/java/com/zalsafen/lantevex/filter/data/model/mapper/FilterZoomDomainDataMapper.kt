/*
 * Extracts an integer zoom from a search type for storage. Polygonal, CommutingTime, Poi and
 * BoundingBox carry a zoom and are rounded to the nearest integer, e.g. 12.5 becomes 13; every
 * other type gives null.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import kotlin.math.roundToInt

class FilterZoomDomainDataMapper {

    fun map(
        searchType: FilterSearchType
    ): Int? =
        searchType.mapZoom()

    /**
     * The when is an expression without else, so a new FilterSearchType subtype will not compile
     * until handled here.
     */
    private fun FilterSearchType.mapZoom(): Int? =
        when (this) {
            is FilterSearchType.Polygonal -> zoom.value.roundToInt()

            FilterSearchType.Empty -> null
            is FilterSearchType.CommutingTime -> zoom.value.roundToInt()
            is FilterSearchType.Poi -> zoom.value.roundToInt()
            is FilterSearchType.Text -> null
            is FilterSearchType.BoundingBox -> zoom.value.roundToInt()
            is FilterSearchType.Locations -> null
            is FilterSearchType.ZipCode -> null
        }
}
