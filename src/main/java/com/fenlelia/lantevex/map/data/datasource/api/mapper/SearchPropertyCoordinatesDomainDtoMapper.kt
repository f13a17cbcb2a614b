/*
 * Turns a FilterDomainModel into the SearchPropertyCoordinatesRequestModel used for a
 * property-coordinates search. The public map call reads each filter field and either hands it to
 * an injected sub-mapper or converts it inline, and three private helpers handle the search page
 * and the search geometry. The search type drives several outputs at once. Location codes come
 * only from a Locations search and the zip code only from a ZipCode search. The polygon, bounding
 * box and zoom are each derived from it separately. The search page likewise sets both the media
 * sizes and the page number and size.
 */
package com.fenlelia.lantevex.map.data.datasource.api.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesRequestModel
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ContractsDomainDtoMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.ConservationStatesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterFloorTypesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPublicationDateDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPurchaseTypeDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper

/**
 * Each dependency serves one field or group of fields. The version provider is read on every map
 * call rather than captured at construction, so each request carries whatever version it reports
 * at that moment.
 */
class SearchPropertyCoordinatesDomainDtoMapper(
    private val boundingBoxDomainDtoMapper: BoundingBoxDomainDtoMapper,
    private val propertyTypeDomainDataMapper: PropertyTypeDomainDataMapper,
    private val propertySubTypeDomainDataMapper: PropertySubTypeDomainDataMapper,
    private val filterPurchaseTypeDomainDtoMapper: FilterPurchaseTypeDomainDtoMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val conservationStatesDomainDtoMapper: ConservationStatesDomainDtoMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val filterFloorTypesDomainDtoMapper: FilterFloorTypesDomainDtoMapper,
    private val filterPublicationDateDomainDtoMapper: FilterPublicationDateDomainDtoMapper,
    private val polygonDomainDtoMapper: PolygonDomainDtoMapper,
    private val filterZoomDomainDataMapper: FilterZoomDomainDataMapper,
    private val saitamaVersionProvider: SaitamaVersionProvider,
    private val occupancyStateDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper,
    private val contractsDomainDtoMapper: ContractsDomainDtoMapper
) {

    /**
     * Reads each field with no validation and no checks across fields, so, for example, a
     * priceFrom above priceTo is passed on as it is.
     */
    fun map(filterDomainModel: FilterDomainModel): SearchPropertyCoordinatesRequestModel {
        // Arguments are matched to the request constructor by position, not by name. Inserting or
        // reordering one shifts every later field and still compiles wherever neighbouring types
        // agree. The fifth slot is always null. Location codes and zip code use safe casts, so any
        // other search type gives null; a present value also goes through nullIfEmpty.
        // Orientations become null when the list is empty, and otherwise entries with a null value
        // are dropped, so two orientations where one has no value yield a one-element list. Each
        // custom ad option flag is a contains check on the same set, which
        // contractsDomainDtoMapper also receives whole.
        return SearchPropertyCoordinatesRequestModel(
            propertyTypeDomainDataMapper.map(filterDomainModel.categoryType),
            propertySubTypeDomainDataMapper.map(filterDomainModel.categoryType),
            transactionTypeDomainDataMapper.map(filterDomainModel.offerType),
            filterPurchaseTypeDomainDtoMapper.map(filterDomainModel.constructionType),
            null,
            (filterDomainModel.searchType as? FilterSearchType.Locations)?.locationCodes?.value?.nullIfEmpty(),
            filterDomainModel.priceFrom.nullIfDefault(),
            filterDomainModel.priceTo.nullIfDefault(),
            filterDomainModel.surfaceFrom.nullIfDefault(),
            filterDomainModel.surfaceTo.nullIfDefault(),
            filterDomainModel.roomsFrom.nullIfDefault(),
            filterDomainModel.roomsTo.nullIfDefault(),
            filterDomainModel.bathroomsFrom.nullIfDefault(),
            filterDomainModel.bathroomsTo.nullIfDefault(),
            periodicityTypeDomainDataMapper.map(filterDomainModel.offerType).nullIfEmpty(),
            conservationStatesDomainDtoMapper.map(filterDomainModel.conservationStates),
            // An empty id or "0" means there is no user
            if (filterDomainModel.userId.isEmpty() || filterDomainModel.userId == "0") null else filterDomainModel.userId,
            extrasTypeDomainDataMapper.mapToStringList(filterDomainModel.extras),
            (filterDomainModel.searchType as? FilterSearchType.ZipCode)?.zipCode?.value?.nullIfEmpty(),
            mapMediaSizes(filterDomainModel.searchPage),
            filterFloorTypesDomainDtoMapper.map(filterDomainModel.floorTypes),
            filterPublicationDateDomainDtoMapper.map(filterDomainModel.publicationDate),
            filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL).nullIfFalse(),
            if (filterDomainModel.orientations.isNotEmpty()) filterDomainModel.orientations.mapNotNull { it.value } else null,
            filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_PRICE_DROP).nullIfFalse(),
            filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.IS_BANK_FLATS).nullIfFalse(),
            filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES).nullIfFalse(),
            mapPolygon(filterDomainModel.searchType),
            mapBoundingBox(filterDomainModel.searchType),
            filterZoomDomainDataMapper.map(filterDomainModel.searchType),
            filterDomainModel.searchPage.page.value,
            filterDomainModel.searchPage.size.value,
            filterDomainModel.sort.value,
            saitamaVersionProvider.version,
            occupancyStateDomainDataMapper.mapToList(filterDomainModel.occupancyStates),
            rentalDurationDomainDataMapper.mapToList(filterDomainModel.rentalDuration),
            contractsDomainDtoMapper.map(filterDomainModel.customAdOptions)
        )
    }

    /**
     * FromList selects MediaSizeType.list and FromMap selects MediaSizeType.map. The when has no
     * else branch, so adding a FilterSearchPage subtype stops this from compiling until that
     * subtype gets its own branch.
     */
    private fun mapMediaSizes(searchPage: FilterSearchPage): List<MediaSizeType> {
        return when (searchPage) {
            is FilterSearchPage.FromList -> MediaSizeType.list
            is FilterSearchPage.FromMap -> MediaSizeType.map
        }
    }

    /**
     * Gives null whenever toBoundingBox returns null, and then the DTO mapper is never called.
     * Otherwise the box is converted by boundingBoxDomainDtoMapper, and its result reaches the
     * request unchanged.
     */
    private fun mapBoundingBox(searchType: FilterSearchType) =
        searchType
            .toBoundingBox()
            ?.let { boundingBoxDomainDtoMapper.map(it) }

    /**
     * Polygonal and commuting-time searches both send their polygon through the same mapper, and
     * every other search type leaves the polygon null. The bounding box is worked out separately,
     * so this choice does not decide whether a box is also sent.
     */
    private fun mapPolygon(searchType: FilterSearchType) =
        when (searchType) {
            is FilterSearchType.Polygonal -> polygonDomainDtoMapper.map(searchType.polygon)
            is FilterSearchType.CommutingTime -> polygonDomainDtoMapper.map(searchType.polygon)
            else -> null
        }

}
