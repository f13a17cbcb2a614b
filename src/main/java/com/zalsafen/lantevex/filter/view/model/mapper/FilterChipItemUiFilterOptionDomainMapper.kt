/*
 * Rebuilds a FilterDomainModel from a list of selected chips. It starts from
 * FilterDomainModel.default, so any field without a chip keeps its default value. Scalar options
 * are copied into the filter as each chip is met. Category subtypes, extras and conservation
 * states are gathered into lists during the loop and written once afterwards. searchType and
 * offerType are finally taken from currentFilter. It reads the chip values that
 * FilterDomainChipItemUiModelMapper in this package produces.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel

class FilterChipItemUiFilterOptionDomainMapper {

    /**
     * The order of initialFilters matters only when one kind of chip repeats. For price, surface,
     * rooms, bathrooms and purchase type the last chip wins, and the category type comes from the
     * last subtype chip. An empty list yields the default filter with currentFilter's searchType
     * and offerType.
     */
    fun map(
        initialFilters: List<ChipItemUiModel<FilterOptionDomainModel>>,
        currentFilter: FilterDomainModel
    ): FilterDomainModel {
        var filter = FilterDomainModel.default
        val categorySubTypesFilter = mutableListOf<CategorySubtype>()
        val extrasFilter = mutableListOf<ExtrasType>()
        val conservationStatesFilter = mutableListOf<ConservationStatesType>()
        var categoryType: CategoryType? = null
        for (value in initialFilters) {
            when (value.chipValue) {
                is FilterOptionDomainModel.CategorySubType -> {
                    categorySubTypesFilter += value.chipValue.subtype
                    // Each subtype chip carries its parent type and only the last one is kept; for
                    // Home and New its subtype list is replaced after the loop.
                    categoryType = value.chipValue.type
                }

                is FilterOptionDomainModel.OfferType -> {
                    filter = filter.copy(offerType = value.chipValue.offerType)
                }

                is FilterOptionDomainModel.PurchaseType -> {
                    // A purchase type chip is written into the filter's constructionType field.
                    filter = filter.copy(
                        constructionType = value.chipValue.purchaseType
                    )
                }

                is FilterOptionDomainModel.Price -> {
                    filter = filter.copy(
                        priceFrom = value.chipValue.from,
                        priceTo = value.chipValue.to
                    )
                }

                is FilterOptionDomainModel.Surface -> {
                    filter = filter.copy(
                        surfaceFrom = value.chipValue.from,
                        surfaceTo = value.chipValue.to
                    )
                }

                is FilterOptionDomainModel.Rooms -> {
                    filter = filter.copy(
                        roomsFrom = value.chipValue.from,
                        roomsTo = value.chipValue.to
                    )
                }

                is FilterOptionDomainModel.Bathrooms -> {
                    filter = filter.copy(
                        bathroomsFrom = value.chipValue.from,
                        bathroomsTo = value.chipValue.to
                    )
                }

                is FilterOptionDomainModel.ConservationState -> {
                    conservationStatesFilter +=
                        value.chipValue.conservationState
                }

                is FilterOptionDomainModel.Extras -> {
                    extrasFilter += value.chipValue.extras
                }
            }
        }

        // Home and New are rebuilt around every collected subtype, so chips (a, Home) and (b,
        // Home) give Home([a, b]). Any other type is used exactly as it came from the chip.
        when (categoryType) {
            is CategoryType.Home -> {
                categoryType = CategoryType.Home(categorySubTypesFilter)
            }

            is CategoryType.New -> {
                categoryType = CategoryType.New(categorySubTypesFilter)
            }

            else -> {
            }
        }

        // With no subtype chip, categoryType stays null and the default category is kept.
        if (categoryType != null) {
            filter = filter.copy(categoryType = categoryType)
        }

        // Extras and conservation states are written only when at least one chip of that kind was
        // found; otherwise the default lists remain.
        if (extrasFilter.isNotEmpty()) {
            filter = filter.copy(extras = extrasFilter.toList())
        }

        if (conservationStatesFilter.isNotEmpty()) {
            filter = filter.copy(conservationStates = conservationStatesFilter)
        }

        // These copies run last, so offerType from currentFilter replaces any value set by an
        // OfferType chip in the loop.
        return filter.copy(searchType = currentFilter.searchType).copy(
            offerType = currentFilter.offerType
        )
    }
}
