/*
 * Builds the filter bar model from a domain filter: a badge count taken from the filter itself,
 * plus an ordered list of chips. The price chip always comes first and the surface chip always
 * last. Only a home or undefined category adds the rooms, bathrooms, extras and type chips, with a
 * rental-type chip after rooms when a feature flag allows it. Each chip gets its label from a
 * matching helper, which uses the filters string provider for set values and a plain resource
 * string otherwise, and an isActive flag derived from the same filter fields.
 */
package com.zalsafen.lantevex.properties.view.ui.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FilterUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.TemporaryRentFilterFeature
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.view.R.drawable
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider
import com.zalsafen.lantevex.properties.ui.R.string as PropertiesStrings

class FiltersBarDomainUiMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val stringProvider: StringProvider,
    private val temporaryRentFilterFeature: TemporaryRentFilterFeature
) {
    /**
     * The badge counter comes from getAppliedFilterCounter on the domain model, not from counting
     * the active chips built here.
     */
    fun map(filter: FilterDomainModel) = FiltersBarUiModel(
        badgeCounter = filter.getAppliedFilterCounter(),
        filters = generateFiltersBarUiModelFromCurrentFilters(filter)
    )

    private fun generateFiltersBarUiModelFromCurrentFilters(filter: FilterDomainModel): List<FilterUiModel> {
        val filtersBar = mutableListOf<FilterUiModel>()

        // The bar shows chips in insertion order, so the order of these add calls is the order on
        // screen.
        filtersBar.add(generatePriceChip(filter))

        if (filter.categoryType.isHomeOrUndefined) {
            filtersBar.add(generateRoomsChip(filter))
            // The rental chip needs both the feature flag and a rental offer type; when it is
            // added it sits between rooms and bathrooms.
            if (temporaryRentFilterFeature.isEnabled() && filter.offerType.isRental) {
                filtersBar.add(generateRentalTypeChip(filter))
            }
            filtersBar.add(generateBathroomsChip(filter))
            filtersBar.add(generateExtrasChip(filter))
            filtersBar.add(generateTypeChip(filter))
        }

        filtersBar.add(generateSurfaceChip(filter))

        return filtersBar
    }

    /**
     * replaceFirstChar only upper-cases the first character of the label. Bounds of zero or below
     * count as unset, so the chip is active only when a bound is positive.
     */
    private fun generatePriceChip(filter: FilterDomainModel) = FilterUiModel(
        label = generatePriceLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = ((filter.priceFrom > 0.0) || (filter.priceTo > 0.0)),
        icon = drawable.ic_price_tag,
        type = FilterChipTypeUi.Price
    )

    private fun generatePriceLabel(filter: FilterDomainModel): String {
        // Example: priceFrom 100 and priceTo 0 skip the first two branches and use getPriceFrom;
        // with both bounds at 0, the generic price string is used.
        return if (filter.priceFrom > 0.0 && filter.priceTo > 0.0) {
            filtersStringProvider.getPriceRange(filter)
        } else if (filter.priceFrom <= 0.0 && filter.priceTo > 0.0) {
            filtersStringProvider.getPriceTo(filter)
        } else if (filter.priceFrom > 0.0) {
            filtersStringProvider.getPriceFrom(filter)
        } else {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.price)
        }
    }

    private fun generateRoomsChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateRoomsLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = ((filter.roomsFrom > 0.0) || (filter.roomsTo > 0.0)),
        icon = drawable.ic_double_bed,
        type = FilterChipTypeUi.Rooms
    )

    private fun generateRoomsLabel(filter: FilterDomainModel): String {
        // The from bound is checked first. With roomsFrom 0 and roomsTo 3, the generic rooms
        // string is shown, even though the chip's isActive is true.
        return if (filter.roomsFrom > 0) {
            if (filter.roomsTo > 0) {
                filtersStringProvider.getExactRooms(filter)
            } else {
                filtersStringProvider.getRooms(filter)
            }
        } else {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.rooms)
        }
    }

    /**
     * Active only when at least one duration is chosen and ALL is not among them. This label is
     * not title-cased.
     */
    private fun generateRentalTypeChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateRentalTypeChipLabel(filter),
        isActive = !filter.rentalDuration.isEmpty() && !filter.rentalDuration.contains(
            RentalDurationType.ALL
        ),
        icon = drawable.ic_rental_type,
        type = FilterChipTypeUi.RentalType
    )

    private fun generateRentalTypeChipLabel(filter: FilterDomainModel): String {
        // Two durations show the title with a count, e.g. "(2)". A single LONG_TERM or a single
        // TEMPORARY gets its own string. Any other case, such as an empty set or a lone ALL, shows
        // the bare title.
        return if (filter.rentalDuration.size == 2) {
            "${stringProvider.getString(PropertiesStrings.rental_type_title)} (${filter.rentalDuration.size})"
        } else if (filter.rentalDuration.size == 1 && filter.rentalDuration.contains(RentalDurationType.LONG_TERM)) {
            stringProvider.getString(PropertiesStrings.rental_type_long_term)
        } else if (filter.rentalDuration.size == 1 && filter.rentalDuration.contains(RentalDurationType.TEMPORARY)) {
            stringProvider.getString(PropertiesStrings.rental_type_temporary)
        } else {
            stringProvider.getString(PropertiesStrings.rental_type_title)
        }
    }

    private fun generateBathroomsChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateBathroomsLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = ((filter.bathroomsFrom > 0.0) || (filter.bathroomsTo > 0.0)),
        icon = drawable.ic_bathroom_tub_towel,
        type = FilterChipTypeUi.Bathrooms
    )

    private fun generateBathroomsLabel(filter: FilterDomainModel): String {
        // Same branch order as the rooms label. A bathroomsTo without a bathroomsFrom falls back
        // to the generic bathrooms string.
        return if (filter.bathroomsFrom > 0) {
            if (filter.bathroomsTo > 0) {
                filtersStringProvider.getExactBathRooms(filter)
            } else {
                filtersStringProvider.getBathRooms(filter)
            }
        } else {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.bathrooms)
        }
    }

    private fun generateExtrasChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateExtrasLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = !filter.extras.isEmpty(),
        icon = drawable.ic_icons_bold_swimming_pool_stairs,
        type = FilterChipTypeUi.Extras
    )

    private fun generateExtrasLabel(filter: FilterDomainModel): String {
        // A count suffix is added when extras are set, e.g. three extras give the features string
        // followed by "(3)".
        return if (!filter.extras.isEmpty()) {
            "${stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.features)} (${filter.extras.size})"
        } else {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.features)
        }
    }

    /**
     * Active only when there are subtypes and none of them is UNDEFINED.
     */
    private fun generateTypeChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateTypeLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = !filter.categoryType.categorySubtype.isEmpty() &&
                !filter.categoryType.categorySubtype.contains(CategorySubtype.UNDEFINED),
        icon = drawable.ic_house,
        type = FilterChipTypeUi.CategoryType
    )

    private fun generateTypeLabel(filter: FilterDomainModel): String {
        // The bare title is shown when hasCategorySubtype is false or the only subtype is
        // UNDEFINED. Any other list gets its size appended, including one that mixes UNDEFINED
        // with other subtypes, whose chip is inactive.
        return if (!filter.categoryType.hasCategorySubtype()
            || (filter.categoryType.categorySubtype.size == 1
                    && filter.categoryType.categorySubtype.first() == CategorySubtype.UNDEFINED)
        ) {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.subcategory_type)
        } else {
            "${stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.subcategory_type)} (${filter.categoryType.categorySubtype.size})"
        }
    }

    private fun generateSurfaceChip(filter: FilterDomainModel) = FilterUiModel(
        label = generateSurfaceLabel(filter)
            .replaceFirstChar { it.titlecase() },
        isActive = ((filter.surfaceFrom > 0) || (filter.surfaceTo > 0)),
        icon = drawable.ic_real_estate_dimensions_block,
        type = FilterChipTypeUi.Surface
    )

    private fun generateSurfaceLabel(filter: FilterDomainModel): String {
        // Same four-way choice as the price label: range when both bounds are positive, "to" for
        // only an upper bound, "from" for only a lower bound, otherwise the generic surface
        // string.
        return if (filter.surfaceFrom > 0.0 && filter.surfaceTo > 0.0) {
            filtersStringProvider.getSurfaceRange(filter)
        } else if (filter.surfaceFrom <= 0.0 && filter.surfaceTo > 0.0) {
            filtersStringProvider.getSurfaceTo(filter)
        } else if (filter.surfaceFrom > 0.0) {
            filtersStringProvider.getSurfaceFrom(filter)
        } else {
            stringProvider.getString(com.fenlelia.lantevex.filters.ui.components.R.string.surface)
        }
    }

}
