/*
 * Rebuilds a FilterDomainModel from the chips still on screen, reversing
 * FilterChipDomainViewMapper. It starts from FilterDomainModel.default and copies each chip's
 * range or scalar value into it as the chips are walked. List-valued options (subtypes, extras,
 * conservation states) are collected first and written in at the end. Anything no chip covers
 * keeps its default value. The exceptions are searchType and offerType, which are always taken
 * from currentFilter.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.filter.view.model.FilterChipViewModel

class FilterChipViewDomainMapper {

    fun map(
        initialFilters: List<FilterChipViewModel>,
        currentFilter: FilterDomainModel
    ): FilterDomainModel {
        // Each copy replaces the earlier value, so when two chips of the same range kind are
        // present, the later one in the list wins.
        var filters: FilterDomainModel = FilterDomainModel.default
        val categorySubtypes = mutableListOf<CategorySubtype>()
        // Ends up holding the type from the last subtype chip seen; it stays null when there is
        // none, leaving the default category type in place.
        var categoryType: CategoryType? = null
        val extras = mutableListOf<ExtrasType>()
        val conservationStates = mutableListOf<ConservationStatesType>()

        initialFilters.forEach {
            when (val domainModel = it.domainModel) {
                is FilterOptionDomainModel.CategorySubType -> {
                    categorySubtypes.add(domainModel.subtype)
                    categoryType = domainModel.type
                }

                is FilterOptionDomainModel.OfferType -> {
                    // currentFilter.offerType replaces this value at the end of map.
                    filters = filters.copy(offerType = domainModel.offerType)
                }

                is FilterOptionDomainModel.PurchaseType -> {
                    // A PurchaseType chip fills the constructionType field.
                    filters = filters.copy(constructionType = domainModel.purchaseType)
                }

                is FilterOptionDomainModel.Price -> {
                    filters = filters.copy(priceFrom = domainModel.from, priceTo = domainModel.to)
                }

                is FilterOptionDomainModel.Surface -> {
                    filters =
                        filters.copy(surfaceFrom = domainModel.from, surfaceTo = domainModel.to)
                }

                is FilterOptionDomainModel.Rooms -> {
                    filters = filters.copy(roomsFrom = domainModel.from, roomsTo = domainModel.to)
                }

                is FilterOptionDomainModel.Bathrooms -> {
                    filters =
                        filters.copy(
                            bathroomsFrom = domainModel.from,
                            bathroomsTo = domainModel.to
                        )
                }

                is FilterOptionDomainModel.ConservationState -> {
                    conservationStates.add(domainModel.conservationState)
                }

                is FilterOptionDomainModel.Extras -> {
                    extras.add(domainModel.extras)
                }
            }
        }

        // Home and New are rebuilt with every collected subtype, so chips for Home subtypes A and
        // B give Home([A, B]). Any other type, or null, passes through unchanged.
        categoryType = when (categoryType) {
            is CategoryType.Home -> {
                CategoryType.Home(categorySubtypes)
            }

            is CategoryType.New -> {
                CategoryType.New(categorySubtypes)
            }

            else -> {
                categoryType
            }
        }

        categoryType?.let { filters = filters.copy(categoryType = it) }

        // An empty extras or conservation list leaves the default value in place rather than
        // writing an empty list.
        if (extras.isNotEmpty()) {
            filters = filters.copy(extras = extras.toList())
        }

        if (conservationStates.isNotEmpty()) {
            filters = filters.copy(conservationStates = conservationStates)
        }

        // searchType has no chip case, so both it and offerType are carried over from the filter
        // being edited, overriding any OfferType chip handled above.
        filters = filters.copy(
            searchType = currentFilter.searchType,
            offerType = currentFilter.offerType
        )


        return filters
    }
}
