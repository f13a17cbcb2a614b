/*
 * Applies one filter chip's selection to the stored search filter. It reads the current filter
 * through getFilterUseCase, copies it with only the chosen chip's fields replaced from the model,
 * and writes the copy back through saveFilterUseCase. The chip type decides which
 * IndividualFilterDomainModel subtype the model must be: range chips take from and to, count chips
 * take a current value, and the list chips take selected options. Nothing is returned, so callers
 * must read the filter again to see the result.
 */
package com.fenlelia.lantevex.filters.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.domain.model.mapper.IndividualFilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class ApplyIndividualFilterUseCase(
    val getFilterUseCase: GetFilterUseCase,
    val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    suspend operator fun invoke(
        filterChipType: FilterChipTypeDomain,
        model: IndividualFilterDomainModel
    ) {
        // The read, the copy and the save all run as one block passed to the inherited execute.
        execute {
            val filter = getFilterUseCase.getFilter()

            when (filterChipType) {
                // The hard cast means the caller must pass a RangeSelection for Price; any other
                // model type throws ClassCastException before anything is saved. After the cast,
                // model is smart-cast, so model.to needs no second cast.
                FilterChipTypeDomain.Price -> {
                    val newFilter = filter.copy(
                        priceFrom = (model as IndividualFilterDomainModel.RangeSelection).from,
                        priceTo = model.to
                    )
                    saveFilterUseCase.saveFilter(newFilter)
                }
                FilterChipTypeDomain.Surface -> {
                    val newFilter = filter.copy(
                        surfaceFrom = (model as IndividualFilterDomainModel.RangeSelection).from,
                        surfaceTo = model.to
                    )
                    saveFilterUseCase.saveFilter(newFilter)
                }
                FilterChipTypeDomain.Rooms -> {
                    // The lower bound is always current, and the upper bound is current only for
                    // an exact selection, otherwise 0. For example, current 3 with an exact
                    // selection stores 3 to 3, while current 3 without one stores 3 to 0.
                    val newFilter = filter.copy(
                        roomsFrom = (model as IndividualFilterDomainModel.NumberSelection).current,
                        roomsTo = if (model.isExactSelection)
                            model.current
                        else 0
                    )
                    saveFilterUseCase.saveFilter(newFilter)
                }
                FilterChipTypeDomain.Bathrooms -> {
                    // Uses the same from/to rule as Rooms, applied to the bathroom fields.
                    val newFilter = filter.copy(
                        bathroomsFrom = (model as IndividualFilterDomainModel.NumberSelection).current,
                        bathroomsTo = if (model.isExactSelection)
                            model.current
                        else 0
                    )
                    saveFilterUseCase.saveFilter(newFilter)
                }
                FilterChipTypeDomain.Extras -> {
                    // Replaces the whole extras value with the selected options rather than
                    // merging them with earlier ones.
                    val newFilter = filter.copy(
                        extras = (model as IndividualFilterDomainModel.MultipleSelection).selectedOptions
                    )
                    saveFilterUseCase.saveFilter(newFilter)
                }
                // This is a safe cast. A model of another type makes let skip, so the call ends
                // without saving and without an error.
                FilterChipTypeDomain.CategoryType -> {
                    (model as? IndividualFilterDomainModel.MultipleOrAllSelection<CategorySubtype>)?.let {
                        // The selected subtypes are wrapped in CategoryType.Home, so this chip
                        // always stores the Home category.
                        val newFilter = filter.copy(categoryType = CategoryType.Home(it.selectedOptions))
                        saveFilterUseCase.saveFilter(newFilter)
                    }
                }
                FilterChipTypeDomain.RentalType -> {
                    (model as? IndividualFilterDomainModel.MultipleOrAllSelection<RentalDurationType>)?.let {
                        val newFilter = filter.copy(rentalDuration = it.selectedOptions)
                        saveFilterUseCase.saveFilter(newFilter)
                    }
                }
            }
        }
    }
}
