/*
 * Builds and stores the filter applied when the home screen picks an offer type and construction
 * type. The saved filter is reused only when its offer type already matches. Otherwise a default
 * filter replaces it, keeping only the search type.
 */
package com.zalsafen.lantevex.home.domain.usecase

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
) : UseCase() {

    suspend fun applyFilters(
        offerTypeSelected: OfferType,
        filterConstructionType: FilterConstructionType
    ): FilterDomainModel {
        val filterRequestModel = getFilterUseCase.getFilter()
        // Example: the saved filter has a different offer type, so every other criterion resets to
        // the default and only searchType carries over.
        val homeDefaultFilterRequest = if (filterRequestModel.offerType == offerTypeSelected) {
            filterRequestModel
        } else {
            FilterDomainModel.getDefault().copy(searchType = filterRequestModel.searchType)
        }
        val newFilterRequest = homeDefaultFilterRequest.copy(
            offerType = offerTypeSelected,
            constructionType = filterConstructionType
        )
        // A failed save is only logged, and the new filter is still returned.
        try {
            saveFilterUseCase.saveFilter(newFilterRequest)
        } catch (exception: Exception) {
            Timber.e(exception, "Silenced error")
        }
        return newFilterRequest
    }
}
