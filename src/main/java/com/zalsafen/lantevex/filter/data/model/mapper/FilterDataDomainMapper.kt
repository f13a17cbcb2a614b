package com.zalsafen.lantevex.filter.data.model.mapper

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
import com.zalsafen.lantevex.filter.data.model.FilterDataModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeEntityDomainMapper

class FilterDataDomainMapper(
    private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val conservationStatesDataDomainMapper: ConservationStatesDataDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val filterSearchTypeDataDomainMapper: FilterSearchTypeDataDomainMapper,
    private val filterPurchaseTypeEntityDomainMapper: FilterPurchaseTypeEntityDomainMapper,
    private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper,
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper,
    private val orientationsDataDomainMapper: OrientationsDataDomainMapper,
    private val occupancyStatesDataDomainMapper: OccupancyStateDataDomainMapper,
    private val rentalDurationDataDomainMapper: RentalDurationDataDomainMapper,
    private val searchOriginDataDomainMapper: SearchOriginDataDomainMapper
) {
    fun map(filterDataModel: FilterDataModel): FilterDomainModel {
        return with(filterDataModel) {
            toDomain(this)
        }
    }

    /**
     * The arguments are positional, and the range bounds (price, surface, rooms, bathrooms) all
     * come from toIntOrDefault. Swapping two of them would still compile but fill the wrong
     * fields. Some sources are combined: category id with subcategories, and offerType with
     * periodicity. page and pageSize are wrapped together as FilterSearchPage.FromList. The
     * search-type mapper receives the whole model rather than a single field. isLastSearch, userId
     * and publicationDate pass through unchanged. sort goes through toIntOrDefault and then
     * FilterSortBy.from.
     */
    private fun toDomain(filterDataModel: FilterDataModel) =
        FilterDomainModel(
            categoryTypeDataDomainMapper.map(
                filterDataModel.categoryTypeId.toIntOrDefault(),
                filterDataModel.subcategoryTypes
            ),
            transactionTypeDataDomainMapper.map(filterDataModel.offerType, filterDataModel.periodicity),
            filterPurchaseTypeEntityDomainMapper.map(filterDataModel.purchaseTypeId.toIntOrDefault()),
            filterDataModel.priceFrom.toIntOrDefault(),
            filterDataModel.priceTo.toIntOrDefault(),
            filterDataModel.surfaceFrom.toIntOrDefault(),
            filterDataModel.surfaceTo.toIntOrDefault(),
            filterDataModel.roomsFrom.toIntOrDefault(),
            filterDataModel.roomsTo.toIntOrDefault(),
            filterDataModel.bathroomsFrom.toIntOrDefault(),
            filterDataModel.bathroomsTo.toIntOrDefault(),
            FilterSearchPage.FromList(PageCount(filterDataModel.page.toIntOrDefault()), PageSize(filterDataModel.pageSize.toIntOrDefault())),
            conservationStatesDataDomainMapper.map(filterDataModel.conservationStates),
            extrasTypeDataDomainMapper.map(filterDataModel.extras),
            filterDataModel.isLastSearch,
            FilterSortBy.from(filterDataModel.sort.toIntOrDefault()),
            filterDataModel.userId,
            filterSearchTypeDataDomainMapper.map(filterDataModel),
            filterDataModel.publicationDate,
            customAdOptionsTypeDataDomainMapper.map(filterDataModel.customAdOptions),
            floorTypesDataDomainMapper.map(filterDataModel.floorTypes),
            polygonDtoDomainMapper.map(filterDataModel.polygon),
            orientationsDataDomainMapper.map(filterDataModel.orientations),
            occupancyStatesDataDomainMapper.map(filterDataModel.occupancyStates),
            rentalDurationDataDomainMapper.map(filterDataModel.rentalDuration),
            searchOriginDataDomainMapper.map(filterDataModel.origin)
        )
}
