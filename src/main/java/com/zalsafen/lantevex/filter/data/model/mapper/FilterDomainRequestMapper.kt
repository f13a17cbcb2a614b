/*
 * Converts a filter domain model into one of two API request models: a listing request through map
 * and a count request through mapToCount. Each public entry point delegates to a private extension
 * builder that reads the model's fields and hands each field group to an injected sub-mapper. The
 * search type decides which of the text, locations, zip code and geometry fields are filled. The
 * clientId argument defaults to "0", and both builders send that value as null.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ContractsDomainDtoMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterCountRequestModel
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterRequestModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper

/**
 * Each constructor parameter is a sub-mapper for one field group. Only the count path uses
 * filterZoomDomainDataMapper, boundingBoxDomainDtoMapper and polygonDomainDtoMapper, so changing
 * one of them affects count requests but not listing requests.
 */
class FilterDomainRequestMapper(
    private val propertyTypeDomainDataMapper: PropertyTypeDomainDataMapper,
    private val propertySubTypeDomainDataMapper: PropertySubTypeDomainDataMapper,
    private val filterPurchaseTypeDomainDtoMapper: FilterPurchaseTypeDomainDtoMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val conservationStatesDomainDataMapper: ConservationStatesDomainDataMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val boundingBoxDomainDtoMapper: BoundingBoxDomainDtoMapper,
    private val polygonDomainDtoMapper: PolygonDomainDtoMapper,
    private val filterZoomDomainDataMapper: FilterZoomDomainDataMapper,
    private val filterPublicationDateDomainDtoMapper: FilterPublicationDateDomainDtoMapper,
    private val filterFloorTypesDomainDtoMapper: FilterFloorTypesDomainDtoMapper,
    private val orientationsDomainDataMapper: OrientationsDomainDataMapper,
    private val occupancyStateDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper,
    private val contractsDomainDtoMapper: ContractsDomainDtoMapper,
) {

    /**
     * Builds the listing request. Omitting clientId passes "0", which toRequest turns into null.
     * For example, map(filter) sends clientId null, while map(filter, "abc") sends "abc". An empty
     * string is also sent as null.
     */
    fun map(filter: FilterDomainModel, clientId: String = "0") = filter.toRequest(clientId)

    /**
     * Two domain fields each feed two request fields: categoryType gives both propertySubTypeList
     * and propertyType, and offerType gives both paymentPeriodicity and transactionType. Text,
     * locations and zipCode are each read through an as? cast, so a search of a different subtype
     * leaves that field null. For example, a ZipCode search sends text and locations as null.
     * userUid uses the same empty-or-"0" rule as clientId. Each of the four ad-option flags is a
     * contains check on customAdOptions, and the whole set also goes to contractsDomainDtoMapper.
     * Page, pageSize and sort are copied from their wrappers' value without any null conversion.
     */
    private fun FilterDomainModel.toRequest(clientId: String) = FilterRequestModel(
        propertySubTypeList = propertySubTypeDomainDataMapper.map(categoryType),
        propertyType = propertyTypeDomainDataMapper.map(categoryType),
        paymentPeriodicity = periodicityTypeDomainDataMapper.map(offerType).nullIfEmpty(),
        transactionType = transactionTypeDomainDataMapper.map(offerType),
        purchaseType = filterPurchaseTypeDomainDtoMapper.map(constructionType),
        text = (searchType as? FilterSearchType.Text)?.suggestText?.nullIfEmpty(),
        locations = (searchType as? FilterSearchType.Locations)?.locationCodes?.value?.nullIfEmpty(),
        priceFrom = priceFrom.nullIfDefault(),
        priceTo = priceTo.nullIfDefault(),
        surfaceFrom = surfaceFrom.nullIfDefault(),
        surfaceTo = surfaceTo.nullIfDefault(),
        roomsFrom = roomsFrom.nullIfDefault(),
        roomsTo = roomsTo.nullIfDefault(),
        bathroomsFrom = bathroomsFrom.nullIfDefault(),
        bathroomsTo = bathroomsTo.nullIfDefault(),
        conservationStates = conservationStatesDomainDataMapper.map(conservationStates),
        userUid = if (userId.isEmpty() || userId == "0") null else userId,
        extras = extrasTypeDomainDataMapper.mapToStringList(extras),
        longitude = searchType.toLongitude()?.nullIfDefault(),
        latitude = searchType.toLatitude()?.nullIfDefault(),
        clientId = if (clientId.isEmpty() || clientId == "0") null else clientId,
        page = searchPage.page.value,
        pageSize = searchPage.size.value,
        sort = sort.value,
        zipCode = (searchType as? FilterSearchType.ZipCode)?.zipCode?.value?.nullIfEmpty(),
        publicationDate = filterPublicationDateDomainDtoMapper.map(publicationDate),
        hasVideosOrTourVirtual = customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL).nullIfFalse(),
        hasPriceDrop = customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP).nullIfFalse(),
        isBankFlats = customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS).nullIfFalse(),
        hasSubsidies = customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES).nullIfFalse(),
        floorTypes = filterFloorTypesDomainDtoMapper.map(floorTypes),
        orientations = orientationsDomainDataMapper.mapToList(orientations),
        occupancyStatus = occupancyStateDomainDataMapper.mapToList(occupancyStates),
        rentalDuration = rentalDurationDomainDataMapper.mapToList(rentalDuration),
        contracts = contractsDomainDtoMapper.map(customAdOptions),
    )

    /**
     * Builds the count request and applies the same clientId default as map. Unlike map, this path
     * also derives polygon, bounding box and zoom from searchType, so the same filter can produce
     * different geometry fields in the two requests.
     */
    fun mapToCount(filter: FilterDomainModel, clientId: String = "0") = filter.toCountRequest(clientId)

    /**
     * Builds the count request with the same field mapping as toRequest, plus polygon,
     * boundingBox, zoom and disableClustering, which the listing request never sends. A change to a
     * shared field has to be made in both places. disableClustering is always null here.
     */
    private fun FilterDomainModel.toCountRequest(clientId: String) = FilterCountRequestModel(
        propertySubTypeList = propertySubTypeDomainDataMapper.map(categoryType),
        propertyType = propertyTypeDomainDataMapper.map(categoryType),
        paymentPeriodicity = periodicityTypeDomainDataMapper.map(offerType).nullIfEmpty(),
        transactionType = transactionTypeDomainDataMapper.map(offerType),
        purchaseType = filterPurchaseTypeDomainDtoMapper.map(constructionType),
        text = (searchType as? FilterSearchType.Text)?.suggestText?.nullIfEmpty(),
        locations = (searchType as? FilterSearchType.Locations)?.locationCodes?.value?.nullIfEmpty(),
        priceFrom = priceFrom.nullIfDefault(),
        priceTo = priceTo.nullIfDefault(),
        surfaceFrom = surfaceFrom.nullIfDefault(),
        surfaceTo = surfaceTo.nullIfDefault(),
        roomsFrom = roomsFrom.nullIfDefault(),
        roomsTo = roomsTo.nullIfDefault(),
        bathroomsFrom = bathroomsFrom.nullIfDefault(),
        bathroomsTo = bathroomsTo.nullIfDefault(),
        conservationStates = conservationStatesDomainDataMapper.map(conservationStates),
        userUid = if (userId.isEmpty() || userId == "0") null else userId,
        extras = extrasTypeDomainDataMapper.mapToStringList(extras),
        longitude = searchType.toLongitude()?.nullIfDefault(),
        latitude = searchType.toLatitude()?.nullIfDefault(),
        clientId = if (clientId.isEmpty() || clientId == "0") null else clientId,
        page = searchPage.page.value,
        pageSize = searchPage.size.value,
        sort = sort.value,
        polygon = searchType.mapPolygon(),
        mapBoundingBox = searchType.mapBoundingBox(),
        zoom = filterZoomDomainDataMapper.map(searchType),
        disableClustering = null,
        zipCode = (searchType as? FilterSearchType.ZipCode)?.zipCode?.value?.nullIfEmpty(),
        publicationDate = filterPublicationDateDomainDtoMapper.map(publicationDate),
        hasVideosOrTourVirtual = customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL)
            .nullIfFalse(),
        hasPriceDrop = customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP).nullIfFalse(),
        isBankFlats = customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS).nullIfFalse(),
        hasSubsidies = customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES).nullIfFalse(),
        floorTypes = filterFloorTypesDomainDtoMapper.map(floorTypes),
        orientations = orientationsDomainDataMapper.mapToList(orientations),
        occupancyStatus = occupancyStateDomainDataMapper.mapToList(occupancyStates),
        rentalDuration = rentalDurationDomainDataMapper.mapToList(rentalDuration),
        contracts = contractsDomainDtoMapper.map(customAdOptions),
    )

    /**
     * Gives the search type's bounding box as the string produced by boundingBoxDomainDtoMapper,
     * or null when the search type yields no box. The count request sends the result as
     * mapBoundingBox.
     */
    private fun FilterSearchType.mapBoundingBox(): String? {
        // toBoundingBox is nullable, and any search type can call it, not only Polygonal ones.
        // This is why the result can be non-null alongside a polygon.
        val bb = this.toBoundingBox()
        // The mapper runs only when a box is present. A null box skips the mapper and makes this
        // function return null.
        return bb?.let(boundingBoxDomainDtoMapper::map)
    }

    /**
     * Only a Polygonal search type gives a polygon. Every other subtype gives null, so the count
     * request carries polygon only for polygon searches.
     */
    private fun FilterSearchType.mapPolygon(): String? {
        // The is check smart-casts this to Polygonal, which is what allows the polygon property to
        // be read in this branch.
        return if (this is FilterSearchType.Polygonal) {
            polygonDomainDtoMapper.map(polygon)
        } else {
            // Returning null here leaves the count request's polygon field empty. mapBoundingBox
            // is computed separately, so a non-polygon search can still send a bounding box.
            null
        }
    }
}
