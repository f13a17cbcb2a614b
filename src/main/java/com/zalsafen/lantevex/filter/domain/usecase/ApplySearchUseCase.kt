/*
 * Reapplies a past search by loading its record from search history by id and saving that record's
 * filter as the current filter.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository

class ApplySearchUseCase(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val saveFilterUseCase: SaveFilterUseCase,
) : UseCase() {

    suspend fun applySearch(searchId: SearchId) = execute {
        val searchDomainModel = searchHistoryRepository.get(searchId)
        saveFilterUseCase.saveFilter(searchDomainModel.filter)
    }
}
