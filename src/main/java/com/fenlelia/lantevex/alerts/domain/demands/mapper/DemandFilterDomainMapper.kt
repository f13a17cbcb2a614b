/*
 * Converts a saved demand's filter into the general search filter model. map copies the shared
 * criteria straight across, truncates prices to whole numbers and chooses the search type. When
 * polygon points exist it builds a polygonal search from the shared polygon converter and the
 * injected bounding-box mapper. Otherwise it builds a location search from the demand's
 * coordinates and location hierarchy, using the injected coordinate mapper. The class holds no
 * state beyond those two mappers.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.location.domain.model.mapper.CoordinateViewDomainMapper

class DemandFilterDomainMapper(
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val boundingBoxDomainMapper: BoundingBoxDomainMapper,
) {

    /**
     * Polygonal search is used only when the polygon has at least one point; otherwise the search
     * is by location names and coordinates. Sort order, publication date and the last-search flag are
     * fixed here, not taken from the demand.
     */
    fun map(filter: DemandsFilterDomainModel): FilterDomainModel {
        return FilterDomainModel(
            categoryType = filter.categoryType,
            offerType = filter.offerType,
            constructionType = filter.purchaseType.toFilterPurchaseType(),
            priceFrom = formatPriceNumber(filter.priceFrom),
            priceTo = formatPriceNumber(filter.priceTo),
            surfaceFrom = filter.surfaceFrom,
            surfaceTo = filter.surfaceTo,
            roomsFrom = filter.roomsFrom,
            roomsTo = filter.roomsTo,
            bathroomsFrom = filter.bathroomsFrom,
            bathroomsTo = filter.bathroomsTo,
            searchPage = FilterSearchPage.FromList.default,
            conservationStates = filter.conservationStatusTypes,
            extras = filter.extras,
            lastSearch = false,
            sort = FilterSortBy.NEWEST,
            userId = "",
            searchType = when {
                // This branch needs a non-empty point list, so the conversion inside
                // mapSearchTypePolygon gets a non-null polygon and its error call is not reached
                // from here. On the description path the polygon field below converts to null.
                !filter.polygon.isNullOrEmpty() -> mapSearchTypePolygon(filter)
                else -> mapSearchTypeWithDescription(filter)
            },
            publicationDate = FilterPublicationDate.ALL,
            customAdOptions = filter.customAdOptions,
            floorTypes = filter.floorTypes,
            polygon = filter.polygon.toFilterDomainShapeArea(),
            emptyList(),
            emptyList(),
            emptyList(),
        )
    }

    /**
     * The coordinate comes from the demand's latitude and longitude. The description and the
     * location level both come from the same location hierarchy, but each is chosen by its own
     * rule below.
     */
    private fun mapSearchTypeWithDescription(filter: DemandsFilterDomainModel): FilterSearchType.Locations.WithDescription {
        return FilterSearchType.Locations.WithDescription(
            coordinate = coordinateViewDomainMapper.map(
                latitude = filter.latitude,
                longitude = filter.longitude
            ),
            locationCodes = LocationsDomainModel(
                value = filter.locations.toStringLocation()
            ),
            description = formatSuggest(filter),
            locationLevel = filter.locations.findLocationLevel()
        )
    }

    /**
     * Checks from most to least specific and stops at the first non-empty name, so an empty
     * neighbourhood with a district name gives DISTRICT. Country is never checked, so a demand
     * with only a country name gets the default level. The test is isNotEmpty, so a name made only
     * of spaces still counts here, though formatSuggest skips it.
     */
    private fun LocationDemandDomainModel.findLocationLevel(): FilterLocationLevelDomainModel {
        return when {
            this.neighbourhood.name.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.NEIGHBORHOODS)
            this.district.name.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.DISTRICT)
            this.locality.name.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.TOWN)
            this.province.name.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.PROVINCE)
            else -> FilterLocationLevelDomainModel.default
        }
    }

    /**
     * Converts the polygon again, the same way map does for its polygon field, and centres the
     * search on the middle of the polygon's bounding box.
     */
    private fun mapSearchTypePolygon(filter: DemandsFilterDomainModel): FilterSearchType.Polygonal {
        val polygon = filter.polygon.toFilterDomainShapeArea()
            ?: error("Invalid polygon (null or empty)")
        val boundingBox = boundingBoxDomainMapper.mapPolygonToBoundingBox(polygon)
        return FilterSearchType.Polygonal(polygon, boundingBox.getCenter(), boundingBox, false, FilterZoom.default)
    }

    // The most specific non-blank location name, from neighbourhood up to country
    private fun formatSuggest(filter: DemandsFilterDomainModel): String {
        // Returns an empty string when every name is blank.
        return listOf(
            filter.locations.neighbourhood.name,
            filter.locations.district.name,
            filter.locations.locality.name,
            filter.locations.province.name,
            filter.locations.country.name
        ).find { it.isNotBlank() }
            .orEmpty()
    }

    /**
     * Truncates toward zero, so 1999.99 becomes 1999 and -0.5 becomes 0; a null price becomes 0.
     */
    private fun formatPriceNumber(decimalValue: Double?): Int {
        return decimalValue?.toInt() ?: 0
    }

    /**
     * The when is exhaustive over PurchaseType, so adding an entry there will not compile until a
     * mapping is added here.
     */
    private fun PurchaseType.toFilterPurchaseType() = when (this) {
        PurchaseType.ALL -> FilterConstructionType.All
        PurchaseType.NEW_HOUSING -> FilterConstructionType.NewHousing
        PurchaseType.SECOND_HAND -> FilterConstructionType.SecondHand
    }
}
