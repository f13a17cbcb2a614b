/*
 * Turns a FilterDomainModel into the chips shown for the active filter. Each chip pairs a display
 * text with a FilterOptionDomainModel that FilterChipItemUiFilterOptionDomainMapper can read back
 * into a filter. buildFilterList emits chips in a fixed order: price, rooms, bathrooms, surface,
 * one per conservation state, one per extra, then one per category subtype. Texts come from the
 * injected FiltersStringProvider and the three type-specific view mappers. Chips with blank text
 * are dropped, and the rest get their first letter capitalised.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import java.util.Locale

class FilterDomainChipItemUiModelMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
) {

    fun map(filterDomainModel: FilterDomainModel): List<ChipItemUiModel<FilterOptionDomainModel>> =
        buildFilterList(filterDomainModel)

    private fun buildFilterList(filterDomainModel: FilterDomainModel): List<ChipItemUiModel<FilterOptionDomainModel>> {
        val filterDescriptorList = mutableListOf<ChipItemUiModel<FilterOptionDomainModel>>()

        // Price yields at most one chip, and the text depends on which bounds are positive. From
        // 100 and to 500 gives the range text, from 0 and to 500 the upper-bound text, and from
        // 100 and to 0 the lower-bound text. If both bounds are zero or negative, no chip is made.
        // The chip value always keeps both raw bounds.
        when {
            filterDomainModel.priceFrom > 0.0 && filterDomainModel.priceTo > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getPriceRange(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Price(
                            filterDomainModel.priceFrom,
                            filterDomainModel.priceTo
                        )
                    )
                )
            }

            // Reached when only the upper bound is set; priceFrom still goes into the chip value
            // unchanged, so the reverse mapper restores it as it was.
            filterDomainModel.priceFrom <= 0.0 && filterDomainModel.priceTo > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getPriceTo(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Price(
                            filterDomainModel.priceFrom,
                            filterDomainModel.priceTo
                        )
                    )
                )
            }

            // Reached only when priceTo is zero or negative, so the open lower-bound text is used.
            filterDomainModel.priceFrom > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getPriceFrom(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Price(
                            filterDomainModel.priceFrom,
                            filterDomainModel.priceTo
                        )
                    )
                )
            }
        }

        // Rooms need a positive lower bound, so roomsFrom 0 with roomsTo 3 gives no rooms chip.
        // When both bounds are positive the exact-rooms text is used; otherwise the open-ended
        // rooms text is used.
        if (filterDomainModel.roomsFrom > 0) {
            if (filterDomainModel.roomsTo > 0) {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getExactRooms(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Rooms(
                            filterDomainModel.roomsFrom,
                            filterDomainModel.roomsTo
                        )
                    )
                )
            } else {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getRooms(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Rooms(
                            filterDomainModel.roomsFrom,
                            filterDomainModel.roomsTo
                        )
                    )
                )
            }
        }

        // Bathrooms follow the same rule as rooms: bathroomsFrom must be positive, and bathroomsTo
        // chooses between the exact and the open-ended text.
        if (filterDomainModel.bathroomsFrom > 0) {
            if (filterDomainModel.bathroomsTo > 0) {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getExactBathRooms(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Bathrooms(
                            filterDomainModel.bathroomsFrom,
                            filterDomainModel.bathroomsTo
                        )
                    )
                )
            } else {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getBathRooms(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Bathrooms(
                            filterDomainModel.bathroomsFrom,
                            filterDomainModel.bathroomsTo
                        )
                    )
                )
            }
        }

        when {
            // Surface uses the same three cases as price, with the range, upper-bound and
            // lower-bound texts, and no chip when neither bound is positive.
            filterDomainModel.surfaceFrom > 0.0 && filterDomainModel.surfaceTo > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getSurfaceRange(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Surface(
                            filterDomainModel.surfaceFrom,
                            filterDomainModel.surfaceTo
                        )
                    )
                )
            }

            filterDomainModel.surfaceFrom <= 0.0 && filterDomainModel.surfaceTo > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getSurfaceTo(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Surface(
                            filterDomainModel.surfaceFrom,
                            filterDomainModel.surfaceTo
                        )
                    )
                )
            }

            filterDomainModel.surfaceFrom > 0.0 -> {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = filtersStringProvider.getSurfaceFrom(filterDomainModel),
                        chipValue = FilterOptionDomainModel.Surface(
                            filterDomainModel.surfaceFrom,
                            filterDomainModel.surfaceTo
                        )
                    )
                )
            }
        }

        // Each conservation state gets its own chip, so removing one chip removes only that state
        // when the chips are mapped back.
        if (filterDomainModel.conservationStates.isNotEmpty()) {
            filterDomainModel.conservationStates.forEach {
                filterDescriptorList.add(
                    ChipItemUiModel(
                        text = conservationStatesTypesDomainViewMapper.mapToDescription(it),
                        chipValue = FilterOptionDomainModel.ConservationState(it)
                    )
                )
            }
        }

        // Extras, and the category subtypes below, add one chip per list item; empty lists add
        // nothing.
        filterDescriptorList.addAll(mapExtras(filterDomainModel.extras))

        // Every subtype chip carries the whole categoryType, so the reverse mapper can take the
        // parent type from any one of them and then refill its subtype list.
        filterDescriptorList.addAll(
            mapCategorySubtypes(
                filterDomainModel.categoryType.categorySubtype,
                filterDomainModel.categoryType
            )
        )

        // Filtering runs before capitalising, so chips whose provider or view mapper returned
        // empty or whitespace-only text never reach the result.
        return filterDescriptorList
            .filter {
                it.text.isNotBlank()
            }
            .toList()
            .map {
                // Only a lowercase first character is changed, titlecased with the default locale.
                // For example, "garage" becomes "Garage", while text that starts with a digit or a
                // capital stays as it is. The chip value is passed through untouched.
                ChipItemUiModel(
                    it.text.replaceFirstChar { firstChar ->
                        if (firstChar.isLowerCase()) {
                            firstChar.titlecase(Locale.getDefault())
                        } else {
                            firstChar.toString()
                        }
                    },
                    it.chipValue
                )
            }
    }

    /**
     * Chip texts come from extrasTypeDomainViewMapper, and the output keeps the order of the
     * extras list.
     */
    private fun mapExtras(extras: List<ExtrasType>): List<ChipItemUiModel<FilterOptionDomainModel>> =
        extras.map {
            ChipItemUiModel(extrasTypeDomainViewMapper.map(it), FilterOptionDomainModel.Extras(it))
        }

    /**
     * The output keeps the order of categorySubtypes; each chip pairs one subtype with the full
     * categoryType it was read from.
     */
    private fun mapCategorySubtypes(
        categorySubtypes: List<CategorySubtype>,
        categoryType: CategoryType
    ): List<ChipItemUiModel<FilterOptionDomainModel>> =
        categorySubtypes.map {
            ChipItemUiModel(
                categorySubtypeDomainViewMapper.map(it),
                FilterOptionDomainModel.CategorySubType(it, categoryType)
            )
        }
}
