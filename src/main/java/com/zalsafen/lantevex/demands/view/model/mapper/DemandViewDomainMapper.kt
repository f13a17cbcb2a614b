/*
 * Builds domain objects from demand screen models. A DemandUiModel simply yields the domain model
 * it already holds. A FilterViewModel is turned into a FilterDomainModel: its text fields become
 * numbers, and its enum lists go through the injected mappers. Every field the form has no input
 * for is filled with a fixed default.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.base.domain.enums.FilterPublicationDate
import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.FilterViewModel
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesViewDomainMapper

class DemandViewDomainMapper constructor(
    private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper,
    private val conservationStatesTypesViewDomainMapper: ConservationStatesTypesViewDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper
) {

    /**
     * No conversion happens: the method returns the domain model the UI model carries.
     */
    fun map(
        demandUiModel: DemandUiModel
    ): DemandDomainModel {
        return demandUiModel.domainModel
    }

    /**
     * Each range bound uses toIntOrDefault, so a blank or non-numeric field gets that helper's
     * default instead of failing. categoryTypeId alone uses plain toInt() with no fallback. page,
     * sortBy, geoHash, currentDateSelection and ids are not taken from the form. They are always
     * the first list page, the default property sort, an empty geohash, all publication dates and
     * no ids. isSmartFilter mirrors isLastSearch, and the caller supplies searchType.
     */
    fun map(
        filterViewModel: FilterViewModel,
        searchType: FilterSearchType
    ): FilterDomainModel {
        return FilterDomainModel(
            categoryType = categoryTypeDataDomainMapper.map(
                filterViewModel.categoryTypeId.toInt(),
                filterViewModel.subcategoryTypes
            ),
            offerType = filterViewModel.offerType,
            purchaseType = mapFilterConstructionType(filterViewModel.constructionTypeId.toIntOrDefault()),
            minRentPrice = filterViewModel.priceFrom.toIntOrDefault(),
            maxRentPrice = filterViewModel.priceTo.toIntOrDefault(),
            minSize = filterViewModel.surfaceFrom.toIntOrDefault(),
            maxSize = filterViewModel.surfaceTo.toIntOrDefault(),
            minRooms = filterViewModel.roomsFrom.toIntOrDefault(),
            maxRooms = filterViewModel.roomsTo.toIntOrDefault(),
            minBathrooms = filterViewModel.bathroomsFrom.toIntOrDefault(),
            maxBathrooms = filterViewModel.bathroomsTo.toIntOrDefault(),
            page = FilterSearchPage.FromList.default,
            conservationStatesTypes = conservationStatesTypesViewDomainMapper.map(filterViewModel.conservationStates),
            extrasTypes = extrasTypeDataDomainMapper.map(filterViewModel.extras),
            isSmartFilter = filterViewModel.isLastSearch,
            sortBy = FilterSortBy.defaultProperties,
            geoHash = "",
            filterSearchTypes = searchType,
            currentDateSelection = FilterPublicationDate.ALL,
            immo24Filter = customAdOptionsTypeDataDomainMapper.map(filterViewModel.customAdOptions),
            floorTypes = floorTypesDataDomainMapper.map(filterViewModel.floorTypes),
            ids = emptyList()
        )
    }

    /**
     * The numeric construction type id is compared against the PurchaseType values. A value equal
     * to PurchaseType.SECOND_HAND.value gives SecondHand, and one equal to NEW_HOUSING.value gives
     * NewHousing. Any other value, including whatever default toIntOrDefault returned, falls back
     * to All.
     */
    private fun mapFilterConstructionType(value: Int): FilterConstructionType {
        return when (value) {
            PurchaseType.SECOND_HAND.value -> FilterConstructionType.SecondHand
            PurchaseType.NEW_HOUSING.value -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
    }
}
