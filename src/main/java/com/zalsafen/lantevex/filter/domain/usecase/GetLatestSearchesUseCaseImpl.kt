/*
 * Reads search history through SearchHistoryRepository.getAllSorted, passing the raw PageSize
 * value, and derives the most recent search as the first element of that sorted list.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository

class GetLatestSearchesUseCaseImpl(
    private val searchHistoryRepository: SearchHistoryRepository
) : UseCase(), GetLatestSearchesUseCase {

    override suspend fun getLastSearches(pageSize: PageSize): List<SearchDomainModel> = execute {
        searchHistoryRepository.getAllSorted(
            pageSize = pageSize.value
        )
    }

    /**
     * Returns the list's first element, or null for an empty history; the whole page is still
     * fetched just to keep one entry.
     */
    override suspend fun getMostRecentSearch(pageSize: PageSize): SearchDomainModel? =
        getLastSearches(pageSize = pageSize).firstOrNull()
}
