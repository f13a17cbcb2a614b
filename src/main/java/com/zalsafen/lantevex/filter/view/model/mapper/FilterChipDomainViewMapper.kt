/*
 * Turns a FilterDomainModel into the list of removable chips shown for an active search, one chip
 * per set criterion. Each chip pairs a display label with a FilterOptionDomainModel that holds the
 * exact values it stands for. The label comes from FiltersStringProvider or from one of the
 * enum-to-text mappers. FilterChipViewDomainMapper reads those stored values to rebuild a filter
 * from the chips. Chips always come out in a fixed order: price, rooms, bathrooms, surface,
 * conservation states, extras, then category subtypes. Blank labels are dropped and the rest get
 * an upper-case first letter.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.filter.view.model.FilterChipViewModel
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import java.util.Locale

/**
 * The four injected collaborators only supply label text; which chips exist is decided here from
 * the filter's numeric bounds and lists.
 */
class FilterChipDomainViewMapper(
    private val filtersStringProvider: FiltersStringProvider,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper
) {

    /**
     * Delegates to buildFilterList, so each call returns a newly built list.
     */
    fun map(filterDomainModel: FilterDomainModel): List<FilterChipViewModel> {
        return buildFilterList(filterDomainModel)
    }

    /**
     * For every numeric range here, a value of zero or below counts as unset. Lists add one chip
     * per element, and an empty list adds none.
     */
    private fun buildFilterList(filterDomainModel: FilterDomainModel): List<FilterChipViewModel> {
        val filterChipViewModelList: MutableList<FilterChipViewModel> = mutableListOf()

        // Price picks one of three labels. Both bounds positive (e.g. 100 and 300) gives
        // getPriceRange. Only the upper bound positive gives getPriceTo. Only the lower bound
        // positive gives getPriceFrom. If both are unset, no chip is added. The chip keeps both
        // raw bounds, a non-positive one included, so mapping back restores them unchanged.
        if (filterDomainModel.priceFrom > 0 && filterDomainModel.priceTo > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getPriceRange(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Price(
                        from = filterDomainModel.priceFrom,
                        to = filterDomainModel.priceTo
                    )
                )
            )
        } else if (filterDomainModel.priceFrom <= 0 && filterDomainModel.priceTo > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getPriceTo(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Price(
                        from = filterDomainModel.priceFrom,
                        to = filterDomainModel.priceTo
                    )
                )
            )
        } else if (filterDomainModel.priceFrom > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getPriceFrom(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Price(
                        from = filterDomainModel.priceFrom,
                        to = filterDomainModel.priceTo
                    )
                )
            )
        }

        // Rooms follow a different rule from price: a chip appears only when roomsFrom is
        // positive, so an upper bound alone (e.g. from 0, to 3) yields no chip. With both bounds
        // positive the getExactRooms label is used, otherwise getRooms.
        if (filterDomainModel.roomsFrom > 0) {
            if (filterDomainModel.roomsTo > 0) {
                filterChipViewModelList.add(
                    FilterChipViewModel(
                        label = filtersStringProvider.getExactRooms(filterDomainModel),
                        domainModel = FilterOptionDomainModel.Rooms(
                            from = filterDomainModel.roomsFrom,
                            to = filterDomainModel.roomsTo
                        )
                    )
                )
            } else {
                filterChipViewModelList.add(
                    FilterChipViewModel(
                        label = filtersStringProvider.getRooms(filterDomainModel),
                        domainModel = FilterOptionDomainModel.Rooms(
                            from = filterDomainModel.roomsFrom,
                            to = filterDomainModel.roomsTo
                        )
                    )
                )
            }
        }

        // Bathrooms follow the same rule as rooms: there is no chip unless bathroomsFrom is
        // positive, whatever bathroomsTo holds.
        if (filterDomainModel.bathroomsFrom > 0) {
            if (filterDomainModel.bathroomsTo > 0) {
                filterChipViewModelList.add(
                    FilterChipViewModel(
                        label = filtersStringProvider.getExactBathRooms(filterDomainModel),
                        domainModel = FilterOptionDomainModel.Bathrooms(
                            from = filterDomainModel.bathroomsFrom,
                            to = filterDomainModel.bathroomsTo
                        )
                    )
                )
            } else {
                filterChipViewModelList.add(
                    FilterChipViewModel(
                        label = filtersStringProvider.getBathRooms(filterDomainModel),
                        domainModel = FilterOptionDomainModel.Bathrooms(
                            from = filterDomainModel.bathroomsFrom,
                            to = filterDomainModel.bathroomsTo
                        )
                    )
                )
            }
        }

        // Surface uses the same three-way choice as price, keyed on which of its two bounds is
        // positive.
        if (filterDomainModel.surfaceFrom > 0 && filterDomainModel.surfaceTo > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getSurfaceRange(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Surface(
                        from = filterDomainModel.surfaceFrom,
                        to = filterDomainModel.surfaceTo
                    )
                )
            )
        } else if (filterDomainModel.surfaceFrom <= 0 && filterDomainModel.surfaceTo > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getSurfaceTo(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Surface(
                        from = filterDomainModel.surfaceFrom,
                        to = filterDomainModel.surfaceTo
                    )
                )
            )
        } else if (filterDomainModel.surfaceFrom > 0) {
            filterChipViewModelList.add(
                FilterChipViewModel(
                    label = filtersStringProvider.getSurfaceFrom(filterDomainModel),
                    domainModel = FilterOptionDomainModel.Surface(
                        from = filterDomainModel.surfaceFrom,
                        to = filterDomainModel.surfaceTo
                    )
                )
            )
        }

        // Each conservation state becomes its own chip, so removing one chip drops a single state;
        // duplicate entries in the list give duplicate chips.
        if (filterDomainModel.conservationStates.isNotEmpty()) {
            filterDomainModel.conservationStates.forEach {
                filterChipViewModelList.add(
                    FilterChipViewModel(
                        label = conservationStatesTypesDomainViewMapper.mapToDescription(it),
                        domainModel = FilterOptionDomainModel.ConservationState(conservationState = it)
                    )
                )
            }
        }
        // Extras and then category subtypes are appended last, each in the order of its source
        // list.
        filterChipViewModelList.addAll(mapExtras(filterDomainModel.extras))
        // Subtypes are read from the category type itself, and each resulting chip also stores
        // that whole category type.
        filterChipViewModelList.addAll(
            mapCategorySubtypes(
                filterDomainModel.categoryType.categorySubtype,
                filterDomainModel.categoryType
            )
        )

        // make sure that we don't add an empty item
        return filterChipViewModelList
            .filterNot { it.label.isBlank() }
            .toList()
            .map { viewModel ->
                // make sure the first letter is uppercase
                val label = viewModel.label
                // Only the first character changes, and only when it is lower case, using the
                // default locale: "garage" becomes "Garage", while "3 rooms" stays as is. The rest
                // of the label is kept verbatim.
                if (label.isNotEmpty()) {
                    val (firstChar, restChar) = label[0] to label.substring(1)
                    val capitalizedLabel =
                        (if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()) + restChar
                    FilterChipViewModel(label = capitalizedLabel, domainModel = viewModel.domainModel)
                } else {
                    viewModel
                }
            }
    }

    /**
     * Maps each extra to one chip in list order; the result list is sized up front because the
     * count is known.
     */
    private fun mapExtras(extras: List<ExtrasType>): List<FilterChipViewModel> {
        val extrasViewModelList = ArrayList<FilterChipViewModel>(extras.size)
        extras.forEach {
            val viewModelItem = FilterChipViewModel(
                label = extrasTypeDomainViewMapper.map(it),
                domainModel = FilterOptionDomainModel.Extras(extras = it)
            )
            extrasViewModelList.add(viewModelItem)
        }
        return extrasViewModelList
    }

    /**
     * Builds one chip per subtype, each carrying the same categoryType, so the reverse mapper can
     * recover the category from any one of them.
     */
    private fun mapCategorySubtypes(
        categorySubtypes: List<CategorySubtype>,
        categoryType: CategoryType
    ): List<FilterChipViewModel> {
        val categorySubtypeViewModelList = ArrayList<FilterChipViewModel>(categorySubtypes.size)
        categorySubtypes.forEach {
            val viewModelItem = FilterChipViewModel(
                label = categorySubtypeDomainViewMapper.map(it),
                domainModel = FilterOptionDomainModel.CategorySubType(
                    subtype = it,
                    type = categoryType
                )
            )
            categorySubtypeViewModelList.add(viewModelItem)
        }
        return categorySubtypeViewModelList
    }
}
