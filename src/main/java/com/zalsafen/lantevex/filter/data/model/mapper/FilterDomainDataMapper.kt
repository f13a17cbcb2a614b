/*
 * Converts a filter domain model into the flat data model, in which most fields are strings, and
 * hands each enum, list and geometry conversion to an injected mapper. The public map calls the
 * private toData extension. toData reads the search type field by field and keeps only the parts
 * that apply to that kind of search. Fields that do not apply fall back to an empty string, zero
 * or false. Polygon, bounding box and radius each have a helper because where their value comes
 * from depends on the search type. Nothing is stored between calls except the injected mappers.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDomainDataMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.FilterDataModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeDomainEntityMapper

/**
 * Each constructor dependency performs one conversion. The class holds no mutable state of its
 * own, so one instance can be reused for many map calls.
 */
class FilterDomainDataMapper(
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
    private val orientationsDomainDataMapper: OrientationsDomainDataMapper,
    private val occupancyStatesDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper,
    private val searchOriginDomainDataMapper: SearchOriginDomainDataMapper,
) {

    /**
     * This is the only public entry point, and all of the field assembly is done in toData.
     */
    fun map(filterDomainModel: FilterDomainModel): FilterDataModel =
        filterDomainModel.toData()

    private fun FilterDomainModel.toData() = FilterDataModel(
        categoryTypeId = categoryTypeDomainDataMapper.map(categoryType).toString(),
        subcategoryTypes = categorySubTypeDomainDataMapper.map(categoryType),
        offerType = transactionTypeDomainDataMapper.map(offerType),
        purchaseTypeId = filterPurchaseTypeDomainEntityMapper.map(constructionType).toString(),
        text = (searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
        locations = (searchType as? FilterSearchType.Locations)?.locationCodes?.value.orEmpty(),
        priceFrom = priceFrom.toString(),
        priceTo = priceTo.toString(),
        surfaceFrom = surfaceFrom.toString(),
        surfaceTo = surfaceTo.toString(),
        roomsFrom = roomsFrom.toString(),
        roomsTo = roomsTo.toString(),
        bathroomsFrom = bathroomsFrom.toString(),
        bathroomsTo = bathroomsTo.toString(),
        longitude = searchType.toLongitude().toDoubleOrDefault().toString(),
        latitude = searchType.toLatitude().toDoubleOrDefault().toString(),
        page = searchPage.page.toString(),
        pageSize = searchPage.size.toString(),
        conservationStates = conservationStatesDomainDataMapper.map(conservationStates),
        extras = extrasTypeDomainDataMapper.map(extras),
        periodicity = periodicityTypeDomainDataMapper.map(offerType),
        isLastSearch = lastSearch,
        suggestText = when (val type = searchType) {
            is FilterSearchType.Text -> type.suggestText
            is FilterSearchType.Poi -> type.description
            is FilterSearchType.Locations.WithDescription -> type.description
            // DefaultSpain, Empty, Polygonal and BoundingBox carry no user-facing text and map to
            // an empty string. Text uses its suggestText, while Poi, Locations.WithDescription,
            // CommutingTime and ZipCode use their description. The when has no else branch, so
            // adding a new FilterSearchType subtype will not compile until it is handled here.
            FilterSearchType.Locations.DefaultSpain,
            FilterSearchType.Empty,
            is FilterSearchType.Polygonal,
            -> ""
            is FilterSearchType.CommutingTime -> type.description
            is FilterSearchType.BoundingBox -> ""
            is FilterSearchType.ZipCode -> type.description
        },
        isRadial = searchType is FilterSearchType.Poi,
        sort = sort.value.toString(),
        radius = mapRadius(searchType),
        zoom = filterZoomDomainDataMapper.map(searchType)?.toString().orEmpty(),
        polygon = mapPolygon(),
        mapBoundingBox = mapBoundingBox(searchType),
        isDisableClustering = (searchType as? FilterSearchType.Polygonal)?.disableClustering
            .toBooleanOrDefault(),
        userId = userId,
        zipCode = (searchType as? FilterSearchType.ZipCode)?.zipCode?.value.orEmpty(),
        locationLevel = (searchType as? FilterSearchType.Locations.WithDescription)?.locationLevel?.locationLevel?.id
            ?: 0,
        nextLocationLevel = (searchType as? FilterSearchType.Locations.WithDescription)
            ?.locationLevel?.nextLocationLevel?.id
            ?: 0,
        publicationDate = publicationDate,
        customAdOptions = customAdOptionsTypeDomainDataMapper.map(customAdOptions),
        floorTypes = floorTypesDomainDataMapper.map(floorTypes),
        isCommutingSearch = searchType is FilterSearchType.CommutingTime,
        transportMethodCommuting = (searchType as? FilterSearchType.CommutingTime)?.transportMethodCommuting.orEmpty(),
        timeCommuting = (searchType as? FilterSearchType.CommutingTime)?.timeCommuting ?: 0f,
        orientations = orientationsDomainDataMapper.map(orientations),
        occupancyStates = occupancyStatesDomainDataMapper.map(occupancyStates),
        rentalDuration = rentalDurationDomainDataMapper.map(rentalDuration),
        origin = searchOriginDomainDataMapper.map(origin),
    )

    /**
     * If the search type yields no bounding box, the null result of the chain becomes an empty
     * string instead of reaching the data model.
     */
    private fun mapBoundingBox(
        searchType: FilterSearchType,
    ) = searchType.toBoundingBox()
        ?.let { boundingBoxDomainDtoMapper.map(boundingBox = it) }
        .orEmpty()

    /**
     * The polygon is chosen in priority order: a Polygonal search's polygon, then a CommutingTime
     * search's polygon, then the model's own polygon field, and otherwise an empty string. For
     * example, a CommutingTime search whose model also has a polygon set sends the commuting
     * polygon and ignores the model's one.
     */
    private fun FilterDomainModel.mapPolygon(): String {
        // The smart casts in this chain need searchType to be a stable read-only property. Making
        // it a var or giving it a custom getter would stop this from compiling.
        return if (searchType is FilterSearchType.Polygonal) {
            polygonDomainDtoMapper.map(searchType.polygon)
        } else if (searchType is FilterSearchType.CommutingTime) {
            polygonDomainDtoMapper.map(searchType.polygon)
        } else if (polygon?.isNotEmpty() == true) {
            polygonDomainDtoMapper.map(polygon)
        } else {
            ""
        }
    }

    /**
     * Only a Poi search has a radius, and its value is turned into a string. For example, a Poi
     * whose radius value is 500 gives "500", while every other search type gives "".
     */
    private fun mapRadius(searchType: FilterSearchType) =
        when {
            // The smart cast on the function parameter makes radius directly accessible in this
            // branch.
            searchType is FilterSearchType.Poi -> searchType.radius.value.toString()
            else -> ""
        }
}
