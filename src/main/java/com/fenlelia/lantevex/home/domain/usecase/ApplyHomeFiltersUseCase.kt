/*
 * Builds the filter the home screen applies when an offer type and construction type are chosen.
 * It reads the stored filter, resets it when the offer type changed, sets both chosen values,
 * saves the result and returns it.
 */
package com.fenlelia.lantevex.home.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import timber.log.Timber

class ApplyHomeFiltersUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
): UseCase() {

    suspend fun applyFilters(
        offerTypeSelected: OfferType,
        filterConstructionType: FilterConstructionType
    ): FilterDomainModel {
        val filter = getFilterUseCase.getFilter()

        // A different offer type starts from the default filter, keeping only the search type
        val newFilter = if (filter.offerType != offerTypeSelected) {
            with(FilterDomainModel.default){
                copy(
                    searchType = filter.searchType
                )
            }
        } else {
            filter
        }

        // Example: stored offer type A, selected B. The default filter with the old search type
        // gets offer type B and the chosen construction type. With the same offer type, every
        // other stored field is kept.
        val preferredFilter = newFilter.copy(
            offerType = offerTypeSelected,
            constructionType = filterConstructionType
        )

        // A failed save is only logged, so the caller still gets the new filter even though it was
        // not persisted.
        try {
            saveFilterUseCase.saveFilter(preferredFilter)
        } catch (e: Exception) {
            Timber.e(e, "Silenced error")
        }

        return preferredFilter
    }

}
