/*
 * Returns the latest searches held by the repository as suggestion items, run through the UseCase
 * execute wrapper, with no filtering or ordering of its own.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.suggest.data.repository.SuggestLatestSearchesRepository
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class GetLatestSuggestionsUseCase(private val suggestLatestSearchesRepository: SuggestLatestSearchesRepository) :
    UseCase() {

    suspend fun getLatestSuggestions(): List<SuggestItemDomainModel> = execute {
        suggestLatestSearchesRepository.getLatestSearches()
    }
}
