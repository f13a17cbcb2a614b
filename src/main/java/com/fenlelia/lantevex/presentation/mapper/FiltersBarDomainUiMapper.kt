/*
 * Builds the filters bar model from the current domain filter, as an ordered list of chips plus
 * the applied-filter count. map calls one builder. It always adds price first and surface last,
 * and adds rooms, bathrooms, extras and subtype chips between them only for a home or undefined
 * category. Each chip pairs a label, a drawable, a has-value flag and its chip kind. A label comes
 * from the filter-specific string provider when a bound is set, or from a plain resource string
 * otherwise, and its first character is then title-cased.
 */
package com.fenlelia.lantevex.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FilterUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.R
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider
import com.fenlelia.lantevex.filters.ui.components.R as FiltersRR

class FiltersBarDomainUiMapper(private val filtersStringProvider: FiltersStringProvider, private val stringProvider: StringProvider) {

    /**
     * The counter is copied as-is from the domain model; it is not derived from the chips built
     * here.
     */
    fun map(filter: FilterDomainModel): FiltersBarUiModel {
        val appliedFilterCounter = filter.appliedFilterCounter
        val list = generateFiltersBarUiModelFromCurrentFilters(filter)
        return FiltersBarUiModel(list, appliedFilterCounter)
    }

    private fun generateFiltersBarUiModelFromCurrentFilters(filterDomainModel: FilterDomainModel): List<FilterUiModel> {
        return mutableListOf<FilterUiModel>().apply {
            add(generatePriceChip(filterDomainModel))
            // A non-home category gets two chips, price and surface; any other gets six, in the
            // order added below.
            if (filterDomainModel.categoryType.isHomeOrUndefined()) {
                add(generateRoomsChip(filterDomainModel))
                add(generateBathroomsChip(filterDomainModel))
                add(generateExtrasChip(filterDomainModel))
                add(generateTypeChip(filterDomainModel))
            }
            add(generateSurfaceChip(filterDomainModel))
        }
    }

    private fun generatePriceChip(filter: FilterDomainModel): FilterUiModel {
        // Title-casing only touches the first character; an empty label stays empty.
        val priceLabel = generatePriceLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val priceIcon = R.drawable.ic_price_tag
        val priceType = FilterChipTypeUi.Price
        // A bound of zero or less counts as unset, so for example priceFrom 0 and priceTo 500
        // marks the chip as set.
        val hasValue = (filter.priceFrom > 0 || filter.priceTo > 0)
        return FilterUiModel(priceLabel, priceIcon, hasValue, priceType)
    }

    private fun generatePriceLabel(filter: FilterDomainModel): String {
        return when {
            filter.priceFrom > 0 && filter.priceTo > 0 -> filtersStringProvider.getPriceRange(filter)
            // With priceFrom 0 and priceTo 500 this picks the upper-bound-only text; with both
            // bounds positive the range branch above wins.
            filter.priceFrom <= 0 && filter.priceTo > 0 -> filtersStringProvider.getPriceTo(filter)
            // This is reached only when priceTo is 0 or less, so only the lower bound is set.
            filter.priceFrom > 0 -> filtersStringProvider.getPriceFrom(filter)
            else -> stringProvider.getString(FiltersRR.string.price)
        }
    }

    private fun generateRoomsChip(filter: FilterDomainModel): FilterUiModel {
        val roomsLabel = generateRoomsLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val roomsIcon = R.drawable.ic_double_bed
        val roomsType = FilterChipTypeUi.Rooms
        // When only roomsTo is positive, the chip counts as set, but the label falls through to
        // the plain rooms text.
        val hasValue = (filter.roomsFrom > 0 || filter.roomsTo > 0)
        return FilterUiModel(roomsLabel, roomsIcon, hasValue, roomsType)
    }

    private fun generateRoomsLabel(filter: FilterDomainModel): String {
        return when {
            // A specific label needs roomsFrom above zero; roomsTo only chooses between the exact
            // and the open-ended text.
            filter.roomsFrom > 0 -> {
                if (filter.roomsTo > 0) filtersStringProvider.getExactRooms(filter)
                else filtersStringProvider.getRooms(filter)
            }

            else -> stringProvider.getString(FiltersRR.string.rooms)
        }
    }

    private fun generateBathroomsChip(filter: FilterDomainModel): FilterUiModel {
        val bathroomsLabel = generateBathroomsLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val bathroomsIcon = R.drawable.ic_bathroom_tub_towel
        val bathroomsType = FilterChipTypeUi.Bathrooms
        val hasValue = (filter.bathroomsFrom > 0 || filter.bathroomsTo > 0)
        return FilterUiModel(bathroomsLabel, bathroomsIcon, hasValue, bathroomsType)
    }

    private fun generateBathroomsLabel(filter: FilterDomainModel): String {
        return when {
            // The same scheme as rooms: bathroomsFrom must be positive, and bathroomsTo then picks
            // exact or open-ended text.
            filter.bathroomsFrom > 0 -> {
                if (filter.bathroomsTo > 0) filtersStringProvider.getExactBathRooms(filter)
                else filtersStringProvider.getBathRooms(filter)
            }

            else -> stringProvider.getString(FiltersRR.string.bathrooms)
        }
    }

    private fun generateExtrasChip(filter: FilterDomainModel): FilterUiModel {
        val extrasLabel = generateExtrasLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val extrasIcon = R.drawable.ic_icons_bold_swimming_pool_stairs
        val extrasType = FilterChipTypeUi.Extras
        val hasValue = filter.extras.isNotEmpty()
        return FilterUiModel(extrasLabel, extrasIcon, hasValue, extrasType)
    }

    private fun generateExtrasLabel(filter: FilterDomainModel): String {
        return when {
            // With three extras selected, the label is the features text followed by " (3)".
            filter.extras.isNotEmpty() -> "${stringProvider.getString(FiltersRR.string.features)} (${filter.extras.size})"
            else -> stringProvider.getString(FiltersRR.string.features)
        }
    }

    private fun generateTypeChip(filter: FilterDomainModel): FilterUiModel {
        val typeLabel = generateTypeLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val typeIcon = R.drawable.ic_house
        val typeType = FilterChipTypeUi.CategoryType
        // The chip is set only if there are subtypes and none of them is UNDEFINED; for example,
        // [A, UNDEFINED] is not set.
        val hasValue = filter.categoryType.categorySubtype.isNotEmpty() && !filter.categoryType.categorySubtype.contains(CategorySubtype.UNDEFINED)
        return FilterUiModel(typeLabel, typeIcon, hasValue, typeType)
    }

    private fun generateTypeLabel(filter: FilterDomainModel): String {
        return when {
            // first() is evaluated only when size is exactly 1, so it never runs on an empty list.
            // A single UNDEFINED keeps the plain label, while [A, UNDEFINED] shows "(2)" even
            // though the chip is not marked as set.
            filter.categoryType.hasCategorySubtype() && (filter.categoryType.categorySubtype.size != 1 || filter.categoryType.categorySubtype.first() != CategorySubtype.UNDEFINED) -> {
                "${stringProvider.getString(FiltersRR.string.subcategory_type)} (${filter.categoryType.categorySubtype.size})"
            }
            else -> stringProvider.getString(FiltersRR.string.subcategory_type)
        }
    }

    private fun generateSurfaceChip(filter: FilterDomainModel): FilterUiModel {
        val surfaceLabel = generateSurfaceLabel(filter).replaceFirstChar{ char -> char.titlecase() }
        val surfaceIcon = R.drawable.ic_real_estate_dimensions_block
        val surfaceType = FilterChipTypeUi.Surface
        // The same rule as price: either surface bound above zero marks the chip as set.
        val hasValue = (filter.surfaceFrom > 0 || filter.surfaceTo > 0)
        return FilterUiModel(surfaceLabel, surfaceIcon, hasValue, surfaceType)
    }

    private fun generateSurfaceLabel(filter: FilterDomainModel): String {
        return when {
            // The cases mirror the price label: a range when both bounds are set, upper-only,
            // lower-only, then the plain surface text.
            filter.surfaceFrom > 0 && filter.surfaceTo > 0 -> filtersStringProvider.getSurfaceRange(filter)
            filter.surfaceFrom <= 0 && filter.surfaceTo > 0 -> filtersStringProvider.getSurfaceTo(filter)
            filter.surfaceFrom > 0 -> filtersStringProvider.getSurfaceFrom(filter)
            else -> stringProvider.getString(FiltersRR.string.surface)
        }
    }
}
