/*
 * Rebuilds a saved search's filter from its stored Room row: each SearchEntity column is handed to
 * the matching per-field mapper, raw numbers and ids are wrapped in domain types, and the results
 * are assembled into one FilterDomainModel. Data flows one way, from entity to domain. The choice
 * of search type is handed over whole to FilterSearchTypeEntityDomainMapper, which looks at
 * several columns at once. The mapper keeps no state beyond its injected collaborators, so one
 * instance can map any number of rows.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDataDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

/**
 * Receives every field mapper through the constructor. The purchase-type and search-type mappers
 * come from this package; the others come from the filter, location and base modules.
 */
class FilterEntityDomainMapper(
    private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val conservationStatesDataDomainMapper: ConservationStatesDataDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val filterSearchTypeEntityDomainMapper: FilterSearchTypeEntityDomainMapper,
    private val filterPurchaseTypeEntityDomainMapper: FilterPurchaseTypeEntityDomainMapper,
    private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper,
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper,
    private val orientationsDataDomainMapper: OrientationsDataDomainMapper,
    private val occupancyStatesDataDomainMapper: OccupancyStateDataDomainMapper,
    private val rentalDurationDataDomainMapper: RentalDurationDataDomainMapper,
    private val searchOriginDataDomainMapper: SearchOriginDataDomainMapper
) {

    /**
     * The single public entry point; SearchEntityDomainMapper calls it to build the filter half of
     * a history item.
     */
    fun map(search: SearchEntity): FilterDomainModel {
        return toFilterDomain(search)
    }

    /**
     * Nullable columns get local fallbacks here: a missing isLastSearch counts as false and a
     * missing userId becomes an empty string. Sort and publication date are resolved through the
     * enums' own from factories. The stored page and page size are always restored as
     * FilterSearchPage.FromList.
     */
    private fun toFilterDomain(searchEntity: SearchEntity): FilterDomainModel {
        // Arguments are positional, so their order must match the FilterDomainModel constructor
        // exactly. The consecutive from/to pairs all pass through toIntOrDefault in the same way,
        // so swapping two of them, for example priceTo into the priceFrom slot, would not stand
        // out when reading the code.
        return FilterDomainModel(
            categoryTypeDataDomainMapper.map(searchEntity.categoryTypeId, searchEntity.subcategoryTypesId),
            transactionTypeDataDomainMapper.map(searchEntity.offerType, searchEntity.periodicity),
            filterPurchaseTypeEntityDomainMapper.map(searchEntity.purchaseTypeId),
            searchEntity.priceFrom.toIntOrDefault(),
            searchEntity.priceTo.toIntOrDefault(),
            searchEntity.surfaceFrom.toIntOrDefault(),
            searchEntity.surfaceTo.toIntOrDefault(),
            searchEntity.roomsFrom.toIntOrDefault(),
            searchEntity.roomsTo.toIntOrDefault(),
            searchEntity.bathroomsFrom.toIntOrDefault(),
            searchEntity.bathroomsTo.toIntOrDefault(),
            FilterSearchPage.FromList(
                PageCount(searchEntity.page),
                PageSize(searchEntity.pageSize)
            ),
            conservationStatesDataDomainMapper.map(searchEntity.conservationStates),
            extrasTypeDataDomainMapper.mapIntList(searchEntity.extrasListId),
            searchEntity.isLastSearch ?: false,
            FilterSortBy.Companion.from(searchEntity.sort),
            searchEntity.userId ?: "",
            filterSearchTypeEntityDomainMapper.map(searchEntity),
            FilterPublicationDate.from(searchEntity.publicationDate),
            customAdOptionsTypeDataDomainMapper.map(searchEntity.customAdOptionsId),
            floorTypesDataDomainMapper.map(searchEntity.floorTypes),
            polygonDtoDomainMapper.map(searchEntity.polygon),
            orientationsDataDomainMapper.map(searchEntity.orientations),
            occupancyStatesDataDomainMapper.map(searchEntity.occupancyStates),
            rentalDurationDataDomainMapper.map(searchEntity.rentalDurationTypes),
            searchOriginDataDomainMapper.map(searchEntity.origin)
        )
    }
}
