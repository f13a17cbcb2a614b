/*
 * Converts the active search filter, the result count and the location breakdown into the filters
 * tracking model. The first map only unpacks a properties result and forwards to the second, which
 * does all the work. The second copies range bounds and option sets into tracking fields and sends
 * the generic filter list to the injected FilterDomainTrackingMapper. It also joins city, province
 * and country lists into comma-separated strings. Both methods are stateless apart from that
 * injected mapper.
 */
package com.zalsafen.lantevex.properties.view.tracker.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.base.utils.extensions.getIfNotDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.OccupancyStates
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.domain.model.SearchOrigin
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.tracking.model.FiltersTrackingModel
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView

class FiltersTrackingMapper (
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper
){

    /**
     * Entry point for callers holding a full properties result; it takes the total count and
     * location info from that result.
     */
    fun map(
        filterDomainModel: FilterDomainModel,
        propertiesDomainModel: PropertiesDomainModel,
        locationText: String,
        listView: ListView,
        listType: ListType
    ): FiltersTrackingModel {
        return map(
            filterDomainModel,
            locationText,
            propertiesDomainModel.totalProperties,
            propertiesDomainModel.locationTrackingInfoDomainModel,
            listView,
            listType
        )
    }

    /**
     * Entry point for callers that only have the count and location info. Location info may be
     * null; the safe calls then pass null on to getIfNotDefault.
     */
    fun map(
        filterDomainModel: FilterDomainModel,
        locationText: String,
        totalProperties: Int,
        locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel?,
        listView: ListView,
        listType: ListType
    ): FiltersTrackingModel = with(filterDomainModel) {
        // Each price, surface, room and bathroom bound goes through nullIfDefault. Each custom ad
        // option becomes its own flag through contains and nullIfFalse. For occupancy and rent
        // type, ALL entries are dropped before the values are mapped, so a set holding only ALL
        // reaches nullIfEmpty as an empty list. Location lists are joined with commas, so cities A
        // and B give "A,B".
        FiltersTrackingModel(
            searchTerms = when {
                // AI origin is checked first. An AI search that is also a commuting time search is
                // therefore reported as "AI_Search". The location text is used only when neither
                // case matches.
                origin == SearchOrigin.AI -> "AI_Search"
                // Commuting time searches report a fixed label instead of the location text,
                // whatever text was passed in.
                searchType is FilterSearchType.CommutingTime -> "Commute Search"
                else -> locationText
            },
            searchResultsNumber = totalProperties,
            listView = listView,
            listType = listType,
            transaction = offerType.trackingName,
            priceMin = priceFrom.nullIfDefault(),
            priceMax = priceTo.nullIfDefault(),
            mts2Min = surfaceFrom.nullIfDefault(),
            mts2Max = surfaceTo.nullIfDefault(),
            roomsMin = roomsFrom.nullIfDefault(),
            roomsMax = roomsTo.nullIfDefault(),
            bathroomsMin = bathroomsFrom.nullIfDefault(),
            bathroomsMax = bathroomsTo.nullIfDefault(),
            propertyState = conservationStates.getIfNotDefault()?.let { conservationsState ->
                ArrayList<String>(conservationsState.size).apply {
                    // Names are added in iteration order to a list sized to the set up front.
                    conservationsState.forEach { conservationState ->
                        add(conservationState.name)
                    }
                }
            },
            features = extras.getIfNotDefault()?.let { extras ->
                ArrayList<String>(extras.size).apply {
                    // Extras follow the same pattern as conservation states, giving one name per
                    // extra in iteration order.
                    extras.forEach { extra ->
                        add(extra.name)
                    }
                }
            },
            city = locationTrackingInfoDomainModel?.cities.getIfNotDefault()?.joinToString(","),
            regionLevel2 = locationTrackingInfoDomainModel?.provinces.getIfNotDefault()
                ?.joinToString(","),
            country = locationTrackingInfoDomainModel?.countries.getIfNotDefault()
                ?.joinToString(","),
            filters = filterDomainTrackingMapper.map(this),
            combinedLocationIds = searchType.locationCodesValue,
            publicationDate = publicationDate.toTrackingModel(),
            hasVideosOrTourVirtual = customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL).nullIfFalse(),
            hasPriceDrop = customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP).nullIfFalse(),
            isBankFlats = customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS).nullIfFalse(),
            hasSubsidies = customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES).nullIfFalse(),
            hasQualitySeal = customAdOptions.contains(FilterCustomAdOptions.HAS_QUALITY_SEAL).nullIfFalse(),
            occupancyStatus = occupancyStates
                .filter { it != OccupancyStates.ALL }
                .map { it.value }
                .nullIfEmpty(),
            rentType = rentalDuration
                .filter { it != RentalDurationType.ALL }
                .map { it.value }
                .nullIfEmpty()
        )
    }
}
