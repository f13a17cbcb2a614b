/*
 * Converts a filter domain model into a SearchEntity row for the search history Room database. The
 * only public call, map, hands off to toEntity. toEntity reads each filter field and passes
 * enum-like values and lists to injected per-field mappers. It also flattens the FilterSearchType
 * sealed hierarchy into nullable columns, using safe casts so that fields of other search types
 * come out as null. Geometry goes through two helpers: mapPolygon serializes a polygon, and
 * mapBoundingBox serializes a box, deriving one from the filter polygon when the search type gives
 * none.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDomainDataMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

/**
 * The class keeps its mappers only as read-only constructor fields and builds a new entity on each
 * call, so nothing carries over between calls.
 */
class FilterDomainEntityMapper(
    private val categoryTypeDomainDataMapper: CategoryTypeDomainDataMapper,
    private val categorySubTypeDomainDataMapper: CategorySubtypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val conservationStatesDomainDataMapper: ConservationStatesDomainDataMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val boundingBoxDomainDtoMapper: BoundingBoxDomainDtoMapper,
    private val polygonDomainDtoMapper: PolygonDomainDtoMapper,
    private val filterZoomDomainDataMapper: FilterZoomDomainDataMapper,
    private val filterPurchaseTypeDomainEntityMapper: FilterPurchaseTypeDomainEntityMapper,
    private val customAdOptionsTypeDomainDataMapper: CustomAdOptionsTypeDomainDataMapper,
    private val floorTypesDomainDataMapper: FloorTypesDomainDataMapper,
    private val boundingBoxDomainMapper: BoundingBoxDomainMapper,
    private val orientationsDomainDataMapper: OrientationsDomainDataMapper,
    private val occupancyStatesDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper,
    private val searchOriginDomainDataMapper: SearchOriginDomainDataMapper,
) {

    fun map(filter: FilterDomainModel): SearchEntity {
        return toEntity(filter)
    }

    /**
     * Computes every column into a local first, then passes them all by name to the SearchEntity
     * constructor at the end.
     */
    private fun toEntity(filter: FilterDomainModel): SearchEntity {
        val categoryType = categoryTypeDomainDataMapper.map(filter.categoryType)
        // Subcategories come from filter.categoryType through mapToList, the same input used for
        // categoryTypeId on the line above.
        val subType = categorySubTypeDomainDataMapper.mapToList(filter.categoryType)
        // offerType feeds two columns: the transaction type here and the periodicity further down.
        val transactionType = transactionTypeDomainDataMapper.map(filter.offerType)
        val contructionType = filterPurchaseTypeDomainEntityMapper.map(filter.constructionType)
        // Safe casts give null unless the search type matches, so text is set only for Text
        // searches and locations only for Locations searches.
        val text = (filter.searchType as? FilterSearchType.Text)?.suggestText
        val locationTree = (filter.searchType as? FilterSearchType.Locations)?.locationCodes?.value?.nullIfEmpty()
        val minPrice = filter.priceFrom.nullIfDefault()
        val maxPrice = filter.priceTo.nullIfDefault()
        val minSurface = filter.surfaceFrom.nullIfDefault()
        val maxSurface = filter.surfaceTo.nullIfDefault()
        val minRooms = filter.roomsFrom.nullIfDefault()
        val maxRooms = filter.roomsTo.nullIfDefault()
        val minBathRooms = filter.bathroomsFrom.nullIfDefault()
        val maxBathRooms = filter.bathroomsTo.nullIfDefault()
        val longitude = filter.searchType.toLongitude().toDoubleOrDefault()
        val latitude = filter.searchType.toLatitude().toDoubleOrDefault()
        val pageNumber = filter.searchPage.page
        val pageSize = filter.searchPage.size
        val conservationStates = conservationStatesDomainDataMapper.map(filter.conservationStates)
        val features = extrasTypeDomainDataMapper.mapToList(filter.extras)
        val periodicity = periodicityTypeDomainDataMapper.map(filter.offerType).nullIfEmpty()
        val lastSearch = filter.lastSearch.nullIfFalse()
        // This is an exhaustive when over the sealed type, so adding a new FilterSearchType
        // subtype fails to compile until a case is added here. Empty, DefaultSpain, BoundingBox
        // and Polygonal store an empty string. Text stores its suggestText, which therefore lands
        // in both the text and suggestText columns.
        val addressText = when (val searchType = filter.searchType) {
            FilterSearchType.Empty -> ""
            is FilterSearchType.Text -> searchType.suggestText
            FilterSearchType.Locations.DefaultSpain -> ""
            is FilterSearchType.Locations.WithDescription -> searchType.description
            is FilterSearchType.Poi -> searchType.description
            is FilterSearchType.BoundingBox -> ""
            is FilterSearchType.Polygonal -> ""
            is FilterSearchType.CommutingTime -> searchType.description
            is FilterSearchType.ZipCode -> searchType.description
        }
        // The Poi check is passed through nullIfFalse before it is stored as isRadial, whereas
        // isCommutingSearch below stores a plain Boolean.
        val isPoiLocation = (filter.searchType is FilterSearchType.Poi).nullIfFalse()
        val order = filter.sort.value
        val radius = (filter.searchType as? FilterSearchType.Poi)?.radius?.value
        // The zoom mapper result is nullable, so the Float conversion runs only when it returns a
        // value.
        val zoom = filterZoomDomainDataMapper.map(filter.searchType)?.toFloat()
        val polygon = mapPolygon(filter)
        // mapBoundingBox returns an empty string when no box exists, and nullIfEmpty is then
        // applied to it before it is stored.
        val boundingBox = mapBoundingBox(filter).nullIfEmpty()
        // Only Polygonal searches carry disableClustering, so every other search type stores null.
        val disableClustering = (filter.searchType as? FilterSearchType.Polygonal)
            ?.disableClustering
        val userId = filter.userId.nullIfEmpty()
        val zipCode = (filter.searchType as? FilterSearchType.ZipCode)?.zipCode
        // Both level ids are read from the same WithDescription level object, so both are null for
        // any other search type.
        val locationLevel = (filter.searchType as? FilterSearchType.Locations.WithDescription)?.locationLevel
        val locationLevelId = locationLevel?.locationLevel?.id
        val nextLocationLevelId = locationLevel?.nextLocationLevel?.id
        val advertiserTypeFilter = filter.publicationDate.value
        val customAdOptions = customAdOptionsTypeDomainDataMapper.mapToList(filter.customAdOptions)
        val floorTypes = floorTypesDomainDataMapper.mapToList(filter.floorTypes)
        // Commuting transport and time below are read only from CommutingTime searches; for other
        // types they are null while this flag is false.
        val isCommutingSearchMode = filter.searchType is FilterSearchType.CommutingTime
        val transportMethodCommuting = (filter.searchType as? FilterSearchType.CommutingTime)?.transportMethodCommuting
        val timeCommuting = (filter.searchType as? FilterSearchType.CommutingTime)?.timeCommuting
        val orientations = orientationsDomainDataMapper.mapToList(filter.orientations)
        val occupancyStates = occupancyStatesDomainDataMapper.mapToList(filter.occupancyStates)
        val rentalDurations = rentalDurationDomainDataMapper.mapToList(filter.rentalDuration)
        val searchOrigin = searchOriginDomainDataMapper.map(filter.origin)

        // The page and pageSize columns take the wrapped values' inner value, and zipCode is
        // unwrapped the same way only when present.
        return SearchEntity(
            categoryTypeId = categoryType,
            subcategoryTypesId = subType,
            offerType = transactionType,
            purchaseTypeId = contructionType,
            text = text,
            locations = locationTree,
            priceFrom = minPrice,
            priceTo = maxPrice,
            surfaceFrom = minSurface,
            surfaceTo = maxSurface,
            roomsFrom = minRooms,
            roomsTo = maxRooms,
            bathroomsFrom = minBathRooms,
            bathroomsTo = maxBathRooms,
            longitude = longitude,
            latitude = latitude,
            page = pageNumber.value,
            pageSize = pageSize.value,
            conservationStates = conservationStates,
            extrasListId = features,
            periodicity = periodicity,
            isLastSearch = lastSearch,
            suggestText = addressText,
            isRadial = isPoiLocation,
            sort = order,
            radius = radius,
            zoom = zoom,
            polygon = polygon,
            mapBoundingBox = boundingBox,
            isDisableClustering = disableClustering,
            userId = userId,
            zipCode = zipCode?.value,
            locationLevel = locationLevelId,
            nextLocationLevel = nextLocationLevelId,
            publicationDate = advertiserTypeFilter,
            customAdOptionsId = customAdOptions,
            floorTypes = floorTypes,
            isCommutingSearch = isCommutingSearchMode,
            transportMethodCommuting = transportMethodCommuting,
            timeCommuting = timeCommuting,
            orientations = orientations,
            occupancyStates = occupancyStates,
            rentalDurationTypes = rentalDurations,
            origin = searchOrigin
        )
    }

    // Falls back to the bounding box of the filter polygon when the search type has none.
    private fun mapBoundingBox(filter: FilterDomainModel): String {
        // The box is chosen in priority order. The search type's own box wins. If it is null, a
        // box is built from filter.polygon, but only when that polygon is non-null and not empty.
        // Otherwise there is no box at all.
        val boundingBoxDomainModelFromSearchType = filter.searchType.toBoundingBox()
        // The polygon is consulted only when the search type gave no box, so a box from the search
        // type is never replaced.
        val boundingBoxDomainModelFromPolygon = if (boundingBoxDomainModelFromSearchType == null) {
            filter.polygon?.takeIf { !it.isEmpty() }?.let {
                boundingBoxDomainMapper.mapPolygonToBoundingBox(it)
            }
        } else {
            null
        }

        // If both candidates are null, orEmpty turns the missing DTO string into an empty string.
        // For example, a search type with no box and a null filter polygon yields an empty string
        // here.
        return (boundingBoxDomainModelFromSearchType ?: boundingBoxDomainModelFromPolygon)
            ?.let { boundingBoxDomainDtoMapper.map(it) }
            .orEmpty()
    }

    /**
     * The polygon is chosen in priority order: the Polygonal search polygon, then the
     * CommutingTime search polygon, then filter.polygon. When none of these exist it returns null.
     * Each branch returns right away, so later sources are never read once one matches.
     */
    private fun mapPolygon(filter: FilterDomainModel): String? {
        // The val is declared without a value and set in exactly one branch. Kotlin accepts this
        // because each branch returns right after assigning it.
        val polygon: PolygonDomainModel
        val searchType = filter.searchType

        if (searchType is FilterSearchType.Polygonal) {
            polygon = searchType.polygon
            return polygonDomainDtoMapper.map(polygon)
        }

        if (searchType is FilterSearchType.CommutingTime) {
            polygon = searchType.polygon

            return polygonDomainDtoMapper.map(polygon)
        }

        // The filter polygon is copied to a local so the null check smart-casts it to a non-null
        // PolygonDomainModel.
        val filterPolygon = filter.polygon
        if (filterPolygon != null) {
            polygon = filterPolygon

            return polygonDomainDtoMapper.map(polygon)
        }

        return null
    }
}
