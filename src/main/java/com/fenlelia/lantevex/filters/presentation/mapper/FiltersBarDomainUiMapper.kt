/*
 * Turns a FilterDomainModel into the filters bar model: an ordered list of chips plus a badge
 * count from getAppliedFilterCounter. Price always comes first and surface last. Rooms, bathrooms,
 * extras and category type are added between them only when the category is home or undefined, and
 * rental type is added only for rental offers. Each chip pairs a label builder with an icon and an
 * isActive flag computed from the same filter fields. The label builder picks a provider-formatted
 * text when bounds are set and a generic localized word otherwise.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.filters.ui.components.R
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FilterUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.view.R.drawable
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider

class FiltersBarDomainUiMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val stringProvider: StringProvider
) {
    fun map(filter: FilterDomainModel): FiltersBarUiModel = FiltersBarUiModel(
        filters = generateFiltersBarUiModelFromCurrentFilters(filter),
        badgeCounter = filter.getAppliedFilterCounter()
    )

    private fun generateFiltersBarUiModelFromCurrentFilters(
        filterDomainModel: FilterDomainModel
    ): List<FilterUiModel> {
        // The order of add calls sets the chip order; a home rental yields price, rooms, rental
        // type, bathrooms, extras, type and surface, while a non-home category yields only price
        // and surface.
        return mutableListOf<FilterUiModel>().apply {
            add(generatePriceChip(filterDomainModel))

            if (filterDomainModel.categoryType.isHomeOrUndefined) {

                add(generateRoomsChip(filterDomainModel))

                // Nested inside the home check, so a rental of another category gets no
                // rental-type chip.
                if (filterDomainModel.offerType.isRental) {
                    add(generateRentalTypeChip(filterDomainModel))
                }

                add(generateBathroomsChip(filterDomainModel))

                add(generateExtrasChip(filterDomainModel))

                add(generateTypeChip(filterDomainModel))
            }

            add(generateSurfaceChip(filterDomainModel))
        }
    }

    private fun generatePriceChip(filter: FilterDomainModel): FilterUiModel {
        val priceChipLabel =
            generatePriceLabel(filter).run {
                // Upper-cases only the first character; an empty label stays empty.
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = priceChipLabel,
            icon = drawable.ic_price_tag,
            isActive = filter.priceFrom > 0.0 || filter.priceTo > 0.0,
            type = FilterChipTypeUi.Price
        )
    }

    /**
     * Branch order matters: 100 and 300 give a range, 0 and 300 give an up-to label, 100 and 0
     * give a from label, and 0 and 0 fall to the generic price string. The third branch needs no
     * priceTo check because the earlier branches already took every positive priceTo.
     */
    private fun generatePriceLabel(filter: FilterDomainModel): String = when {
        filter.priceFrom > 0.0 && filter.priceTo > 0.0 -> {
            filtersStringProvider.getPriceRange(filter)
        }

        filter.priceFrom <= 0.0 && filter.priceTo > 0.0 -> {
            filtersStringProvider.getPriceTo(filter)
        }

        filter.priceFrom > 0.0 -> {
            filtersStringProvider.getPriceFrom(filter)
        }

        else -> stringProvider.getString(R.string.price)
    }

    private fun generateRoomsChip(filter: FilterDomainModel): FilterUiModel {
        val roomsChipLabel =
            generateRoomsLabel(filter).run {
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = roomsChipLabel,
            icon = drawable.ic_double_bed,
            isActive = filter.roomsFrom > 0.0 || filter.roomsTo > 0.0,
            type = FilterChipTypeUi.Rooms
        )
    }

    /**
     * Only roomsFrom decides whether a formatted label is used: from 2 to 3 uses getExactRooms,
     * and from 2 to 0 uses getRooms. From 0 to 3 shows the generic rooms string while isActive is
     * still true.
     */
    private fun generateRoomsLabel(filter: FilterDomainModel) = when {
        filter.roomsFrom > 0 -> {
            if (filter.roomsTo > 0) {
                filtersStringProvider.getExactRooms(filter)
            } else {
                filtersStringProvider.getRooms(filter)
            }
        }

        else -> stringProvider.getString(R.string.rooms)
    }

    private fun generateRentalTypeChip(filter: FilterDomainModel): FilterUiModel {
        val chipLabel = generateRentalTypeChipLabel(filter)

        return FilterUiModel(
            label = chipLabel,
            icon = drawable.ic_rental_type,
            isActive = filter.rentalDuration.isNotEmpty() &&
                filter.rentalDuration.contains(RentalDurationType.ALL).not(),
            type = FilterChipTypeUi.RentalType
        )
    }

    private fun generateRentalTypeChipLabel(filter: FilterDomainModel): String = when (
        filter.rentalDuration.size
    ) {
        2 -> {
            // TODO: check this text. Has no id
            "Tipo de alquiler (2)"
        }

        else -> {
            // TODO: check this text. Has no id
            "Tipo de alquiler"
        }
    }

    private fun generateBathroomsChip(filter: FilterDomainModel): FilterUiModel {
        val bathroomsChipLabel =
            generateBathroomsLabel(filter).run {
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = bathroomsChipLabel,
            icon = drawable.ic_bathroom_tub_towel,
            isActive = filter.bathroomsFrom > 0.0 ||
                filter.bathroomsTo > 0.0,
            type = FilterChipTypeUi.Bathrooms
        )
    }

    /**
     * Same choice as rooms: bathroomsFrom must be positive for a formatted label, and bathroomsTo
     * only picks between the exact and plain variants.
     */
    private fun generateBathroomsLabel(filter: FilterDomainModel) = when {
        filter.bathroomsFrom > 0 -> {
            if (filter.bathroomsTo > 0) {
                filtersStringProvider.getExactBathRooms(filter)
            } else {
                filtersStringProvider.getBathRooms(filter)
            }
        }

        else -> stringProvider.getString(R.string.bathrooms)
    }

    private fun generateExtrasChip(filter: FilterDomainModel): FilterUiModel {
        val extrasChipLabel =
            generateExtrasLabel(filter).run {
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = extrasChipLabel,
            icon = drawable.ic_icons_bold_swimming_pool_stairs,
            isActive = filter.extras.isNotEmpty(),
            type = FilterChipTypeUi.Extras
        )
    }

    /**
     * With extras, the count is appended to the features word; three extras give that word
     * followed by " (3)".
     */
    private fun generateExtrasLabel(filter: FilterDomainModel): String = when {
        filter.extras.isNotEmpty() -> {
            "${stringProvider.getString(R.string.features)} (${filter.extras.size})"
        }

        else -> stringProvider.getString(R.string.features)
    }

    private fun generateTypeChip(filter: FilterDomainModel): FilterUiModel {
        val typeChipLabel =
            generateTypeLabel(filter).run {
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = typeChipLabel,
            icon = drawable.ic_house,
            isActive = filter.categoryType.categorySubtype.isNotEmpty() &&
                !filter.categoryType.categorySubtype.contains(CategorySubtype.UNDEFINED),
            type = FilterChipTypeUi.CategoryType
        )
    }

    /**
     * Appends the subtype count when hasCategorySubtype() holds and the list is not just the
     * single UNDEFINED entry; two subtypes give the subcategory word followed by " (2)".
     */
    private fun generateTypeLabel(filter: FilterDomainModel): String = when {
        filter.categoryType.hasCategorySubtype() && (filter.categoryType.categorySubtype.size != 1 ||
            filter.categoryType.categorySubtype.first() != CategorySubtype.UNDEFINED) -> {
            "${stringProvider.getString(R.string.subcategory_type)} " +
                "(${filter.categoryType.categorySubtype.size})"
        }

        else -> {
            stringProvider.getString(R.string.subcategory_type)
        }
    }

    private fun generateSurfaceChip(filter: FilterDomainModel): FilterUiModel {
        val surfaceChipLabel =
            generateSurfaceLabel(filter).run {
                replaceFirstChar { it.titlecase() }
            }

        return FilterUiModel(
            label = surfaceChipLabel,
            icon = drawable.ic_real_estate_dimensions_block,
            isActive = filter.surfaceFrom > 0 ||
                filter.surfaceTo > 0,
            type = FilterChipTypeUi.Surface
        )
    }

    /**
     * Mirrors the price label (range, up-to, from, then the generic surface string), with zero or
     * less treated as unset.
     */
    private fun generateSurfaceLabel(filter: FilterDomainModel) = when {
        filter.surfaceFrom > 0.0 && filter.surfaceTo > 0.0 -> {
            filtersStringProvider.getSurfaceRange(filter)
        }

        filter.surfaceFrom <= 0.0 && filter.surfaceTo > 0.0 -> {
            filtersStringProvider.getSurfaceTo(filter)
        }

        filter.surfaceFrom > 0.0 -> {
            filtersStringProvider.getSurfaceFrom(filter)
        }

        else -> stringProvider.getString(R.string.surface)
    }
}
