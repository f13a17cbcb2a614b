/*
 * Clears one filter chip by resetting only that chip's fields in the stored filter to the values
 * in FilterDomainModel.default, leaving every other field unchanged. It reads the current filter,
 * builds the reset copy, saves it, and returns that same copy so callers can refresh without
 * another read.
 */
package com.fenlelia.lantevex.filters.domain.usecase

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class DeleteFilterChipTypeUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    /**
     * The inner execute is given a block, so it resolves to the inherited UseCase version rather
     * than calling this method again.
     */
    suspend fun execute(filterChipTypeDomain: FilterChipTypeDomain): FilterDomainModel {
        return execute {
            val filter = getFilterUseCase.getFilter()

            // Used as an expression, this when must cover every FilterChipTypeDomain value, so a
            // new chip type will not compile until a reset branch is added here.
            val newFilter = when (filterChipTypeDomain) {
                FilterChipTypeDomain.Price -> {
                    // Both bounds are reset together, so a half-cleared range cannot remain.
                    filter.copy(
                        priceFrom = FilterDomainModel.default.priceFrom,
                        priceTo = FilterDomainModel.default.priceTo
                    )
                }
                FilterChipTypeDomain.Rooms -> {
                    filter.copy(
                        roomsFrom = FilterDomainModel.default.roomsFrom,
                        roomsTo = FilterDomainModel.default.roomsTo
                    )
                }
                FilterChipTypeDomain.Bathrooms -> {
                    filter.copy(
                        bathroomsFrom = FilterDomainModel.default.bathroomsFrom,
                        bathroomsTo = FilterDomainModel.default.bathroomsTo
                    )
                }
                FilterChipTypeDomain.Extras -> {
                    filter.copy(
                        extras = FilterDomainModel.default.extras
                    )
                }
                FilterChipTypeDomain.CategoryType -> {
                    filter.copy(
                        categoryType = FilterDomainModel.default.categoryType
                    )
                }
                FilterChipTypeDomain.Surface -> {
                    filter.copy(
                        surfaceFrom = FilterDomainModel.default.surfaceFrom,
                        surfaceTo = FilterDomainModel.default.surfaceTo
                    )
                }
                FilterChipTypeDomain.RentalType -> {
                    filter.copy(
                        rentalDuration = FilterDomainModel.default.rentalDuration
                    )
                }
            }

            // Saving before returning means the returned filter matches what was stored.
            saveFilterUseCase.saveFilter(newFilter)

            // The block's last value is what execute hands back, and so what this method returns.
            newFilter
        }
    }
}
