/*
 * Resets the fields behind one filter chip to their defaults and keeps the rest of the saved
 * filter. Inside the base UseCase's execute block, it reads the current filter, copies it with
 * only the chosen chip's fields replaced and saves that copy. The read must come before the save,
 * because the copy is built from it.
 */
package com.fenlelia.lantevex.filters.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.domain.model.mapper.IndividualFilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class ResetIndividualFilterUseCase(
    val getFilterUseCase: GetFilterUseCase,
    val saveFilterUseCase: SaveFilterUseCase
) :
    UseCase() {

    /**
     * Called as resetIndividualFilterUseCase(chip), and each branch makes exactly one saveFilter
     * call with the rebuilt filter.
     */
    suspend operator fun invoke(filterChipType: FilterChipTypeDomain) {
        execute {

            // The copies below start from this value, so every field not tied to the chosen chip
            // keeps its saved value.
            val filter: FilterDomainModel = getFilterUseCase.getFilter()

            when (filterChipType) {
                FilterChipTypeDomain.Price -> {
                    saveFilterUseCase.saveFilter(
                        filter.copy(
                            priceFrom = IndividualFilterDomainModel.RangeSelection.default.from,
                            priceTo = IndividualFilterDomainModel.RangeSelection.default.to
                        )
                    )
                }
                // Surface uses the same RangeSelection default as price, so both ranges reset to
                // identical from and to values.
                FilterChipTypeDomain.Surface -> {
                    saveFilterUseCase.saveFilter(
                        filter.copy(
                            surfaceFrom = IndividualFilterDomainModel.RangeSelection.default.from,
                            surfaceTo = IndividualFilterDomainModel.RangeSelection.default.to
                        )
                    )
                }
                // Rooms and bathrooms have a single NumberSelection default, current, which is
                // written to both the lower and the upper bound.
                FilterChipTypeDomain.Rooms -> {
                    saveFilterUseCase.saveFilter(
                        filter.copy(
                            roomsFrom = IndividualFilterDomainModel.NumberSelection.default.current,
                            roomsTo = IndividualFilterDomainModel.NumberSelection.default.current
                        )
                    )
                }
                FilterChipTypeDomain.Bathrooms -> saveFilterUseCase.saveFilter(
                    filter.copy(
                        bathroomsFrom = IndividualFilterDomainModel.NumberSelection.default.current,
                        bathroomsTo = IndividualFilterDomainModel.NumberSelection.default.current
                    )
                )
                // The saved extras are replaced outright by the default MultipleSelection options,
                // not merged with them.
                FilterChipTypeDomain.Extras -> saveFilterUseCase.saveFilter(
                    filter.copy(
                        extras = IndividualFilterDomainModel.MultipleSelection.default.selectedOptions
                    )
                )
                // The category is always rebuilt as CategoryType.Home holding the default subtype
                // options, whichever variant was saved before.
                FilterChipTypeDomain.CategoryType -> saveFilterUseCase.saveFilter(
                    filter.copy(
                        categoryType = CategoryType.Home(
                            IndividualFilterDomainModel.MultipleOrAllSelection.default<CategorySubtype>().selectedOptions
                        )
                    )
                )
                // Rental duration takes the generic MultipleOrAllSelection default, typed to
                // RentalDurationType.
                FilterChipTypeDomain.RentalType -> saveFilterUseCase.saveFilter(
                    filter.copy(
                        rentalDuration = IndividualFilterDomainModel.MultipleOrAllSelection.default<RentalDurationType>().selectedOptions
                    )
                )
            }
        }
    }
}
