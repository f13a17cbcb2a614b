/*
 * Converts the AI search response into the app's search filter and location search types. map
 * builds a FilterDomainModel by passing each DTO field through its own injected mapper, filling
 * gaps with defaults. It then turns any location results into filter search types through two
 * chained suggestion mappers and wraps both in an AISearchResult. Sort order and custom ad options
 * are worked out locally by mapSorting and mapCustomAdOptions. The class keeps no state beyond its
 * mapper fields, so map can be called repeatedly.
 */
package com.fenlelia.lantevex.search.ai.data.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.search.ai.data.model.SearchAIDto
import com.fenlelia.lantevex.search.ai.domain.model.AISearchResult
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPublicationDateDtoDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.FilterPurchaseTypeStringDomainMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.SuggestItemMapper
import com.zalsafen.lantevex.suggest.data.datasource.api.model.mapper.SuggestionsDtoDomainMapper

/**
 * Each dependency maps a single field. This class only adds defaults, sort selection and
 * custom-option flags on top of them.
 */
class SearchAIDtoDomainMapper(
    private val orientationDtoDomainMapper: OrientationsDataDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val filterPurchaseTypeStringDomainMapper: FilterPurchaseTypeStringDomainMapper,
    private val occupancyStatesDataDomainMapper: OccupancyStateDataDomainMapper,
    private val rentalDurationDataDomainMapper: RentalDurationDataDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val filterPublicationDateDtoDomainMapper: FilterPublicationDateDtoDomainMapper,
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val conservationStatesDataDomainMapper: ConservationStatesDataDomainMapper,
    private val suggestDtoDomainMapper: SuggestionsDtoDomainMapper,
    private val suggestItemMapper: SuggestItemMapper
    ) {

    /**
     * The filter is built from the DTO, but userId and searchType come from the caller. The same
     * response can therefore produce different filters for different users or search modes.
     */
    fun map(
        dto: SearchAIDto,
        userId: String,
        searchType: FilterSearchType,
    ) : AISearchResult {

            // Absent fields fall back: property type to HOME, transaction type to UNDEFINED, and
            // each missing range bound to 0. A price range with min 100000 and a null max maps to
            // priceFrom 100000, priceTo 0. Paging always starts at the first list page, and an
            // empty userId is sent as "0".
            val filter = FilterDomainModel(
                categoryType = propertyTypeDataDomainMapper.map(
                    propertyType = dto.propertyTypeFilter ?: PropertyType.HOME,
                    propertySubtypeList = dto.propertySubtypeFilter
                ),
                offerType = transactionTypeDataDomainMapper.map(dto.transactionTypeFilter ?: TransactionType.UNDEFINED),
                constructionType = filterPurchaseTypeStringDomainMapper.map(dto.purchaseTypeFilter),
                priceFrom = dto.priceFilter?.min ?: 0,
                priceTo = dto.priceFilter?.max ?: 0,
                surfaceFrom = dto.surfaceFilter?.min ?: 0,
                surfaceTo = dto.surfaceFilter?.max ?: 0,
                roomsFrom = dto.roomsFilter?.min ?: 0,
                roomsTo = dto.roomsFilter?.max ?: 0,
                bathroomsFrom = dto.bathsFilter?.min ?: 0,
                bathroomsTo = dto.bathsFilter?.max ?: 0,
                searchPage = FilterSearchPage.FromList(
                    PageCount.first,
                    PageSize.defaultList
                ),
                conservationStates = conservationStatesDataDomainMapper.map(dto.conservationStatusFilter),
                extras = extrasTypeDataDomainMapper.mapStringList(dto.multipleChoiceFeaturesFilterCommand),
                false,
                sort = mapSorting(dto.sortField, dto.sortOrder),
                userId = userId.ifEmpty { "0" },
                searchType = searchType,
                publicationDate = filterPublicationDateDtoDomainMapper.map(dto.publicationDateFilter),
                customAdOptions = mapCustomAdOptions(dto),
                emptyList(),
                null,
                orientations = orientationDtoDomainMapper.map(dto.orientationsFilter?.joinToString(",")),
                occupancyStates = occupancyStatesDataDomainMapper.map(dto.occupancyStatus?.map { it.value }),
                rentalDuration = rentalDurationDataDomainMapper.map(dto.rentalDurationFilter),
            )

        // A null locationFilter leaves suggestions null, so AISearchResult.searchTypes is null
        // rather than an empty list. The second let runs only when mapNewSuggestions yields a
        // non-null value.
        val suggestions = dto.locationFilter?.let { locationDto ->
            suggestDtoDomainMapper.mapNewSuggestions(locationDto.results)
        }?.let {
            suggestItemMapper.mapToFilterSearchTypes(it)
        }

        return AISearchResult(
            filter = filter,
            searchTypes = suggestions,
        )
    }

    /**
     * Both strings are matched exactly and case-sensitively. Any field that is unknown or null
     * falls back to SCORING. Order matters only for PRICE, ROOMS and SURFACE, and anything other
     * than exactly "DESC", including null, picks the ascending variant. For example, ("PRICE",
     * "desc") gives LESS_EXPENSIVE and ("PRICE", "DESC") gives MORE_EXPENSIVE. PUBLICATION_DATE
     * always maps to NEWEST and PRICE_M2 always maps to LESS_EXPENSIVE_M2, whatever the order.
     */
    private fun mapSorting(
        sortField: String?,
        sortOrder: String?,
    ): FilterSortBy {
        return when (sortField) {
            "PUBLICATION_DATE" -> FilterSortBy.NEWEST
            "PRICE" -> if (sortOrder == "DESC") {
                FilterSortBy.MORE_EXPENSIVE
            } else {
                FilterSortBy.LESS_EXPENSIVE
            }

            "PRICE_M2" -> FilterSortBy.LESS_EXPENSIVE_M2
            "ROOMS" -> if (sortOrder == "DESC") {
                FilterSortBy.MORE_ROOMS
            } else {
                FilterSortBy.LESS_ROOMS
            }

            "SURFACE" -> if (sortOrder == "DESC") {
                FilterSortBy.MORE_M2
            } else {
                FilterSortBy.LESS_M2
            }

            else -> FilterSortBy.SCORING
        }
    }

    /**
     * Each flag is compared with == true, so both null and false leave that option out. A DTO with
     * no flags set produces an empty list, and options are always added in the fixed order below.
     */
    private fun mapCustomAdOptions(dto: SearchAIDto): List<FilterCustomAdOptions> {
        return buildList {

            if (dto.agencyIsBankFilter == true) {
                add(FilterCustomAdOptions.IS_BANK_FLATS)
            }

            if (dto.hasPriceDropFilter == true) {
                add(FilterCustomAdOptions.HAS_PRICE_DROP)
            }

            if (dto.hasVideosFilter == true) {
                add(FilterCustomAdOptions.HAS_VIDEOS_OR_TOUR_VIRTUAL)
            }

            if (dto.hasSubsidiesFilter == true) {
                add(FilterCustomAdOptions.HAS_SUBSIDIES)
            }

            // If contractsFilter is null, the safe call yields null, which is not true, so no
            // quality seal is added.
            if (dto.contractsFilter?.contains("SEAL_OF_QUALITY") == true) {
                add(FilterCustomAdOptions.HAS_QUALITY_SEAL)
            }
        }
    }
}
