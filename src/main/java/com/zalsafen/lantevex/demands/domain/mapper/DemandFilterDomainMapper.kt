/*
 * Translates a demand's saved filter into the general FilterDomainModel used for searches. map
 * copies ranges and options, converts prices and purchase type, and chooses between two search
 * types: a polygonal search when the demand has polygon points, and a described location search
 * otherwise. The injected coordinate and bounding-box mappers serve those two paths. Paging, sort
 * order, publication date and several other arguments are fixed values rather than taken from the
 * demand.
 */
package com.zalsafen.lantevex.demands.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.FilterPublicationDate
import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper

class DemandFilterDomainMapper(
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val boundingBoxDomainMapper: BoundingBoxDomainMapper
) {

    fun map(filter: DemandsFilterDomainModel): FilterDomainModel {
        // Arguments are positional, so their order must match FilterDomainModel's constructor. The
        // null-or-empty polygon check keeps mapSearchTypePolygon from reaching its checkNotNull
        // with no points. The same polygon is converted again for the shape-area argument, giving
        // null when there are no points.
        return FilterDomainModel(
            filter.categoryType,
            filter.offerType,
            filter.purchaseType.toFilterPurchaseType(),
            formatPriceNumber(filter.priceFrom),
            formatPriceNumber(filter.priceTo),
            filter.surfaceFrom,
            filter.surfaceTo,
            filter.roomsFrom,
            filter.roomsTo,
            filter.bathroomsFrom,
            filter.bathroomsTo,
            FilterSearchPage.FromList.default,
            filter.conservationStatusTypes,
            filter.extras,
            false,
            FilterSortBy.NEWEST,
            "",
            if (!filter.polygon.isNullOrEmpty()) filter.mapSearchTypePolygon() else filter.mapSearchTypeWithDescription(),
            FilterPublicationDate.ALL,
            filter.customAdOptions,
            filter.floorTypes,
            filter.polygon.toFilterDomainShapeArea(),
            emptyList()
        )
    }

    private fun DemandsFilterDomainModel.mapSearchTypeWithDescription() =
        FilterSearchType.Locations.WithDescription(
            coordinate = coordinateViewDomainMapper.map(this.latitude, this.longitude),
            locationCodes = LocationsDomainModel(this.locations.toStringLocation()),
            description = formatSuggest(),
            filterLocationLevel = FilterLocationLevelDomainModel.default
        )

    private fun DemandsFilterDomainModel.mapSearchTypePolygon(): FilterSearchType.Polygonal {
        // toFilterDomainShapeArea returns null for a null or empty point list, and checkNotNull
        // then throws IllegalStateException with this message.
        val polygon = checkNotNull(
            value = this.polygon.toFilterDomainShapeArea(),
            lazyMessage = { "Invalid polygon (null or empty)" }
        )

        val boundingBox = boundingBoxDomainMapper.mapPolygonToBoundingBox(polygon)
        // The search is centred on the polygon's bounding box, with the default zoom and
        // isAllVisited set to false.
        return FilterSearchType.Polygonal(
            polygon = polygon,
            coordinate = boundingBox.center,
            boundingBox = boundingBox,
            isAllVisited = false,
            zoom = FilterZoom.default
        )
    }

    /**
     * Returns the first non-blank name from neighbourhood up to country. For example, blank
     * neighbourhood and district with a locality name returns that locality name. When every name
     * is blank, the result is an empty string.
     */
    private fun DemandsFilterDomainModel.formatSuggest(): String {
        return listOf(
            locations.neighbourhood.name,
            locations.district.name,
            locations.locality.name,
            locations.province.name,
            locations.country.name
        ).firstOrNull { location -> location.isNotBlank() } ?: ""
    }

    /**
     * A null price becomes 0, and toInt truncates toward zero, so 149999.99 becomes 149999.
     */
    private fun formatPriceNumber(decimalValue: Double?): Int {
        return decimalValue?.toInt() ?: 0
    }

    private fun PurchaseType.toFilterPurchaseType(): FilterConstructionType {
        return when (this) {
            PurchaseType.ALL -> FilterConstructionType.All
            PurchaseType.NEW_HOUSING -> FilterConstructionType.NewHousing
            PurchaseType.SECOND_HAND -> FilterConstructionType.SecondHand
        }
    }
}
