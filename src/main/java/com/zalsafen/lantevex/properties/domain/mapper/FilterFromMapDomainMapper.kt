/*
 * Builds a FilterDomainModel from the string extras map of a filters request, the user id and the
 * suggestion list. Each map key is sent to the matching string mapper or parsed as an integer with
 * toIntOrDefault. The search page, the boolean flag and the sort order are fixed to defaults.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.properties.domain.model.FilterFromMapDomainModel

class FilterFromMapDomainMapper(
    private val categoryTypeStringDomainMapper: CategoryTypeStringDomainMapper,
    private val transactionTypeStringDomainMapper: TransactionTypeStringDomainMapper,
    private val conservationStatesStringDomainMapper: ConservationStatesStringDomainMapper,
    private val extrasTypeStringDomainMapper: ExtrasTypeStringDomainMapper,
    private val filterPurchaseTypeStringDomainMapper: FilterPurchaseTypeStringDomainMapper,
    private val suggestItemMapper: SuggestItemMapper
) {

    fun map(filterFromMapDomainModel: FilterFromMapDomainModel): FilterDomainModel {
        return toFilterDomain(filterFromMapDomainModel)
    }

    private fun toFilterDomain(filterDomainModel: FilterFromMapDomainModel): FilterDomainModel {
        // The extras map may be null; every filter field is read from it by string key.
        val filterExtras = filterDomainModel.propertiesRequestFromFiltersMap.extras

        // Without an extras map the whole result is FilterDomainModel.default, so userId and the
        // suggestions are dropped in that case.
        return filterExtras?.let {
            // Arguments are positional, so their order must follow the FilterDomainModel
            // constructor. A missing key gives null, which each mapper handles; for example,
            // missing "property" and "property_sub" give Home(UNDEFINED). The suggestion list must
            // not be empty, since SuggestItemMapper takes its first element.
            FilterDomainModel(
                categoryTypeStringDomainMapper.map(
                    filterExtras["property"],
                    filterExtras["property_sub"]
                ),
                transactionTypeStringDomainMapper.map(
                    filterExtras["transaction"]
                ),
                filterPurchaseTypeStringDomainMapper.map(
                    filterExtras["sell_type"]
                ),
                filterExtras["price_min"].toIntOrDefault(),
                filterExtras["price_max"].toIntOrDefault(),
                filterExtras["mts2_min"].toIntOrDefault(),
                filterExtras["mts2_max"].toIntOrDefault(),
                filterExtras["rooms_min"].toIntOrDefault(),
                filterExtras["rooms_max"].toIntOrDefault(),
                filterExtras["bathrooms_min"].toIntOrDefault(),
                filterExtras["bathrooms_max"].toIntOrDefault(),
                FilterSearchPage.FromList.default,
                conservationStatesStringDomainMapper.map(
                    filterExtras["property_state"]
                ),
                extrasTypeStringDomainMapper.map(
                    filterExtras["features"]
                ),
                false,
                FilterSortBy.default,
                filterDomainModel.userId,
                suggestItemMapper.map(filterDomainModel.suggestItemDomainModel)
            )
        } ?: run {
            FilterDomainModel.default
        }
    }
}
