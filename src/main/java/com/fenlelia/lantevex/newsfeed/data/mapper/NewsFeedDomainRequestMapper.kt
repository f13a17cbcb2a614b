/*
 * Turns a list of saved search filters from the domain layer into the request body for the news
 * feed, with one search request per filter in the same order. The public map delegates each filter
 * to a private overload. That overload builds every request field as either a value wrapper or
 * null, and null marks a criterion left at its default. Fields that depend on the kind of search
 * come from three helpers; each checks the FilterSearchType subtype and returns null for the
 * others. The class holds no state, so calls need no particular order.
 */
package com.fenlelia.lantevex.newsfeed.data.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.newsfeed.data.model.FilterCoordinates
import com.fenlelia.lantevex.newsfeed.data.model.FilterGeoPoint
import com.fenlelia.lantevex.newsfeed.data.model.FilterLocations
import com.fenlelia.lantevex.newsfeed.data.model.NewsFeedPropertiesRequestModel
import com.fenlelia.lantevex.newsfeed.data.model.NewsFeedSearchRequestModel
import com.zalsafen.lantevex.filter.data.model.FilterDefaultValues
import com.zalsafen.lantevex.filter.data.model.FilterMinMax
import com.zalsafen.lantevex.filter.data.model.FilterValue
import com.zalsafen.lantevex.filter.data.model.FilterValues
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class NewsFeedDomainRequestMapper {

    /**
     * Keeps the input order and size; an empty list yields a request whose searches list is empty.
     */
    fun map(searches: List<FilterDomainModel>): NewsFeedPropertiesRequestModel {
        val requests = searches.map(this::map)
        return NewsFeedPropertiesRequestModel(searches = requests)
    }

    /**
     * Builds one request. Single criteria go into FilterValue, multi-choice criteria into
     * FilterValues and ranges into FilterMinMax. The last four fields of the result are always
     * null, whatever the filter holds.
     */
    private fun map(filter: FilterDomainModel): NewsFeedSearchRequestModel {
        // An Undefined offer or category type sends no filter at all, rather than the Undefined
        // value.
        val transactionType =
            if (filter.offerType != OfferType.Undefined) {
                FilterValue(filter.offerType.value.toString())
            } else {
                null
            }
        val propertyType = if (filter.categoryType != CategoryType.Undefined) {
            FilterValue(filter.categoryType.value.toString())
        } else {
            null
        }
        // Subtypes are read only for the Home category; any other category, Undefined included,
        // sends no subtype filter.
        val propertySubtype = when (filter.categoryType) {
            is CategoryType.Home -> {
                val subcategoryTypes = filter.categoryType.subcategoryTypes
                // A single default subcategory means no subtype filter
                if (subcategoryTypes.isEmpty() || (subcategoryTypes.size == 1 && subcategoryTypes.first().value.toString() == FilterDefaultValues.DEFAULT_SUBCATEGORY_VALUE)) {
                    null
                } else {
                    FilterValues(subcategoryTypes.map { it.value.toString() })
                }
            }
            else -> {
                null
            }
        }

        val constructionType = if (filter.constructionType != FilterConstructionType.All) {
            FilterValue(filter.constructionType.value.toString())
        } else {
            null
        }

        // Follows the same rule as subtypes: no states, or only the default conservation state,
        // means no filter. Otherwise every state's value is sent as a string, including the
        // default one when other states are also selected.
        val state = if (filter.conservationStates.isEmpty() || (filter.conservationStates.size == 1 && filter.conservationStates.first().value.toString() == FilterDefaultValues.DEFAULT_CONSERVATION_VALUE)) {
            null
        } else {
            FilterValues(filter.conservationStates.map { it.value.toString() })
        }

        val postalCode = if (filter.searchType is FilterSearchType.ZipCode) {
            FilterValue(filter.searchType.zipCode.value)
        } else {
            null
        }

        val textSearch = mapSearchByText(filter.searchType)
        val isPriority =
            if (filter.customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS)) FilterValue(
                true
            ) else null

        // A single floor type whose value is "0" is treated like an empty list. With two or more
        // entries, every value is sent, "0" included.
        val floorType =
            if (filter.floorTypes.isEmpty() || (filter.floorTypes.size == 1 && filter.floorTypes.first().value.toString() == "0")) {
                null
            } else {
                FilterValues(filter.floorTypes.map { it.value.toString() })
            }

        // Every request carries this fixed publication-date value, whatever the filter holds.
        val orderDate = FilterValue("ONE_WEEK")
        // HAS_VIDEOS_OR_TOUR_VIRTUAL drives both this field and tourVirtual below, so the two are
        // always both set or both null.
        val videoClassified =
            if (filter.customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL)) {
                FilterValue(true)
            } else {
                null
            }

        // Orientation values are passed as they are, without the toString conversion used for the
        // other multi-choice lists.
        val orientations = if (filter.orientations.isEmpty()) {
            null
        } else {
            FilterValues(filter.orientations.map { it.value })
        }
        val priceDropped =
            if (filter.customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP)) {
                FilterValue(true)
            } else {
                null
            }
        val tourVirtual =
            if (filter.customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL)) {
                FilterValue(true)
            } else {
                null
            }
        val subsidized =
            if (filter.customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES)) {
                FilterValue(true)
            } else {
                null
            }
        // A range is sent when either bound is non-zero. The lower bound is clamped to 0, and an
        // upper bound of 0 or less means no upper limit. For example, 50 to 0 gives min 50 and max
        // Int.MAX_VALUE; -1 to 3 gives min 0 and max 3; 0 to 0 gives null.
        val surface =
            if (filter.surfaceFrom != 0 || filter.surfaceTo != 0)
                FilterMinMax(
                    min = filter.surfaceFrom.coerceAtLeast(0),
                    max = if (filter.surfaceTo > 0) filter.surfaceTo else Int.MAX_VALUE
                ) else null
        // Rooms, and bathrooms below, follow exactly the same rule as surface.
        val rooms = if (filter.roomsFrom != 0 || filter.roomsTo != 0)
            FilterMinMax(
                min = filter.roomsFrom.coerceAtLeast(0),
                max = if (filter.roomsTo > 0) filter.roomsTo else Int.MAX_VALUE
            ) else null
        val bathrooms = if (filter.bathroomsFrom != 0 || filter.bathroomsTo != 0)
            FilterMinMax(
                min = filter.bathroomsFrom.coerceAtLeast(0),
                max = if (filter.bathroomsTo > 0) filter.bathroomsTo else Int.MAX_VALUE
            ) else null
        // The lower bound is sent unchanged; an upper bound of 0 or less becomes Int.MAX_VALUE, as
        // for the ranges above.
        val price = if (filter.priceFrom != 0 || filter.priceTo != 0)
            FilterMinMax(
                min = filter.priceFrom,
                max = if (filter.priceTo > 0) filter.priceTo else Int.MAX_VALUE
            ) else null
        // Like the postal code and the text, these come from searchType and stay null unless it is
        // the matching subtype.
        val geoSearchArea = mapCoordinates(filter.searchType)
        val mapLocations = mapLocations(filter.searchType)
        return NewsFeedSearchRequestModel(
            transactionTypeFilter = transactionType,
            propertyTypeFilter = propertyType,
            propertySubtypeFilter = propertySubtype,
            purchaseTypeFilter = constructionType,
            conservationStatusFilter = state,
            zipCodeFilter = postalCode,
            textFiler = textSearch,
            agencyIsBankFilter = isPriority,
            floorTypeFilter = floorType,
            publicationDateFilter = orderDate,
            hasVideosFilter = videoClassified,
            orientationsFilter = orientations,
            hasPriceDropFilter = priceDropped,
            hasVideosOrTourVirtualFilter = tourVirtual,
            hasSubsidiesFilter = subsidized,
            surfaceFilter = surface,
            roomsFilter = rooms,
            bathsFilter = bathrooms,
            priceFilter = price,
            coordinatesFilter = geoSearchArea,
            locationsFilter = mapLocations,
            multipleChoiceFeaturesFilter = null,
            hasOnlineGuidedTourFilter = null,
            agencyTypeFilter = null,
            geoDistanceFilter = null
        )
    }

    /**
     * Only a Text search contributes a value, its suggested text; every other search type gives
     * null.
     */
    private fun mapSearchByText(filter: FilterSearchType): FilterValue<String>? {
        return when (filter) {
            is FilterSearchType.Text -> FilterValue(filter.suggestText)
            else -> null
        }
    }

    /**
     * BoundingBox and Poi read the corners of their bounding box, while Polygonal and
     * CommutingTime read the points of their polygon. Each point is copied as latitude then
     * longitude, keeping the source order. Any other search type yields null.
     */
    private fun mapCoordinates(filter: FilterSearchType): FilterCoordinates? {
        return when (filter) {
            is FilterSearchType.BoundingBox -> FilterCoordinates(geoPoints = filter.boundingBox.polygonCoordinates.map {
                FilterGeoPoint(it.latitude.value, it.longitude.value)
            })
            is FilterSearchType.Polygonal -> FilterCoordinates(geoPoints = filter.polygon.coordinates.map {
                FilterGeoPoint(it.latitude.value, it.longitude.value)
            })
            is FilterSearchType.CommutingTime -> FilterCoordinates(geoPoints = filter.polygon.coordinates.map {
                FilterGeoPoint(it.latitude.value, it.longitude.value)
            })
            is FilterSearchType.Poi -> {
                FilterCoordinates(filter.boundingBox.polygonCoordinates
                    .map { FilterGeoPoint(it.latitude.value, it.longitude.value) })
            }
            else -> null
        }
    }

    /**
     * Wraps a single FilterLocationLevels, built from a comma-separated string of location codes.
     */
    private fun mapLocations(filter: FilterSearchType): FilterLocations? {
        return when (filter) {
            is FilterSearchType.Locations -> {
                // The string must split into at least nine parts. Parts are taken by position as
                // levels 0 to 8, and any part after the ninth is ignored. With fewer than nine
                // parts, the indexing throws IndexOutOfBoundsException.
                val locationCodes = filter.locationCodes.value.split(",")
                FilterLocations(
                    listOf(
                        FilterLocations.FilterLocationLevels(
                            locationCodes[0], locationCodes[1], locationCodes[2],
                            locationCodes[3], locationCodes[4], locationCodes[5],
                            locationCodes[6], locationCodes[7], locationCodes[8]
                        )
                    )
                )
            }
            else -> null
        }
    }
}
