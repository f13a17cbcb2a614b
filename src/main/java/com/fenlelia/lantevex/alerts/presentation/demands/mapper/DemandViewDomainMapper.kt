/*
 * Maps presentation models back to the domain. A DemandUiModel becomes its stored
 * DemandDomainModel. A FilterViewModel together with a chosen FilterSearchType becomes a
 * FilterDomainModel. UI channels become AlertChannel values. The class keeps no state; each method
 * reads only its arguments and the injected field mappers.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.AlertChannel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.FilterViewModel
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesViewDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.OccupancyStatesUiDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.RentalDurationUiDomainMapper

class DemandViewDomainMapper(
    private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper,
    private val conservationStatesTypesViewDomainMapper: ConservationStatesTypesViewDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper,
    private val occupancyStatesUiDomainMapper: OccupancyStatesUiDomainMapper,
    private val rentalDurationUiDomainMapper: RentalDurationUiDomainMapper
) {

    /**
     * Returns the model captured in DemandDomainViewMapper.mapToDemandViewModel, not one rebuilt
     * from the card's texts. For cards built from last searches this is an empty
     * DemandDomainModel().
     */
    fun map(demandUiModel: DemandUiModel): DemandDomainModel {
        return demandUiModel.domainModel
    }

    fun map(filterViewModel: FilterViewModel, searchType: FilterSearchType): FilterDomainModel {
        // categoryTypeId is converted with toInt, with no fallback, unlike the numeric fields
        // below, which use toIntOrDefault. The subcategories are passed along so they are mapped
        // together with the category.
        val categoryTypeDataDomainModel = categoryTypeDataDomainMapper.map(
            filterViewModel.categoryTypeId.toInt(),
            filterViewModel.subcategoryTypes
        )

        // Several fields are fixed here and not taken from filterViewModel: the default first
        // page, the default sort, an empty user id, publication date ALL and no orientations.
        // Location comes only from searchType.
        return FilterDomainModel(
            categoryType = categoryTypeDataDomainModel,
            offerType = filterViewModel.offerType,
            constructionType = mapFilterConstructionType(filterViewModel.constructionTypeId.toIntOrDefault()),
            priceFrom = filterViewModel.priceFrom.toIntOrDefault(),
            priceTo = filterViewModel.priceTo.toIntOrDefault(),
            surfaceFrom = filterViewModel.surfaceFrom.toIntOrDefault(),
            surfaceTo = filterViewModel.surfaceTo.toIntOrDefault(),
            roomsFrom = filterViewModel.roomsFrom.toIntOrDefault(),
            roomsTo = filterViewModel.roomsTo.toIntOrDefault(),
            bathroomsFrom = filterViewModel.bathroomsFrom.toIntOrDefault(),
            bathroomsTo = filterViewModel.bathroomsTo.toIntOrDefault(),
            searchPage = FilterSearchPage.FromList.default,
            conservationStates = conservationStatesTypesViewDomainMapper.map(filterViewModel.conservationStates),
            extras = extrasTypeDataDomainMapper.map(filterViewModel.extras),
            lastSearch = filterViewModel.isLastSearch,
            sort = FilterSortBy.defaultProperties,
            userId = "",
            searchType = searchType,
            publicationDate = FilterPublicationDate.ALL,
            customAdOptions = customAdOptionsTypeDataDomainMapper.map(filterViewModel.customAdOptions),
            floorTypes = floorTypesDataDomainMapper.map(filterViewModel.floorTypes),
            orientations = emptyList(),
            occupancyStates = occupancyStatesUiDomainMapper.map(filterViewModel.occupancyStates),
            rentalDuration = rentalDurationUiDomainMapper.map(filterViewModel.rentalDuration)
        )
    }

    /**
     * The construction id is compared with the PurchaseType values: SECOND_HAND maps to SecondHand
     * and NEW_HOUSING maps to NewHousing. Any other number, including whatever toIntOrDefault
     * returns for a missing value, maps to All.
     */
    private fun mapFilterConstructionType(value: Int): FilterConstructionType {
        return when (value) {
            PurchaseType.SECOND_HAND.value -> FilterConstructionType.SecondHand
            PurchaseType.NEW_HOUSING.value -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
    }

    /**
     * Inverse of DemandDomainViewMapper.mapChannels. The when covers Push and Email with no else
     * branch, and the list order is kept.
     */
    fun mapChannels(channels: List<DemandUiModel.Channel>): List<AlertChannel> {
        return channels.map {
            when (it) {
                DemandUiModel.Channel.Push -> AlertChannel.Push
                DemandUiModel.Channel.Email -> AlertChannel.Email
            }
        }
    }
}
