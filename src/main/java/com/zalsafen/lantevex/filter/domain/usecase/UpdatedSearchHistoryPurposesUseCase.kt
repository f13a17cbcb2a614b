/*
 * Asks the search-history vendor whether purpose data is allowed and passes that one flag to both
 * the search-history and filter repositories.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository
import com.zalsafen.lantevex.searchhistory.data.repository.analytics.SearchHistoryVendor

class UpdatedSearchHistoryPurposesUseCase(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val searchHistoryVendor: SearchHistoryVendor,
    private val filterRepository: FilterRepository
) : UseCase() {

    suspend fun updatedPurposeUseCase() = execute {
        // Read once, so both repositories below are updated with the same answer.
        val isAllowedPurposeData: Boolean = searchHistoryVendor.isAllowed()
        searchHistoryRepository.updateData(isAllowedPurposeData)
        filterRepository.updateData(isAllowedPurposeData)
    }
}
