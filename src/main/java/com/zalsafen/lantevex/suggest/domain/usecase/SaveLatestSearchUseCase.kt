/*
 * Stores a suggestion as the newest entry of the latest-searches list, which is read from and
 * written back to the same repository.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.suggest.data.repository.SuggestLatestSearchesRepository
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SaveLatestSearchUseCase(
    private val suggestLatestSearchesRepository: SuggestLatestSearchesRepository
) : UseCase() {

    suspend fun saveLatestSearch(suggestItemDomainModel: SuggestItemDomainModel) = execute {
        val searchList = mutableListOf<SuggestItemDomainModel>()

        // Any stored entry with the same suggest text is dropped, so repeating a search moves it
        // to the end instead of duplicating it.
        suggestLatestSearchesRepository.getLatestSearches()
            .filter { it.suggest != suggestItemDomainModel.suggest }
            .forEach { searchList.add(it) }

        // Keep at most 20 stored searches
        if (searchList.size == 20) {
            // Index 0 holds the oldest entry, because new entries are appended at the end.
            searchList.removeAt(0)
        }

        searchList.add(suggestItemDomainModel)

        suggestLatestSearchesRepository.saveLatestSearches(searchList)
    }

    companion object
}
