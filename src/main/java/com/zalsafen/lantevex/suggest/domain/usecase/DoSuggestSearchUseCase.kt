/*
 * Queries the suggest repository for the typed text across a fixed set of suggestion kinds. When
 * nothing matches, it falls back to a single plain-text entry, so the list returned by the block
 * is never empty.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestRequestModel
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestTypesDto
import com.zalsafen.lantevex.suggest.data.repository.SuggestRepository
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class DoSuggestSearchUseCase(
    private val suggestRepository: SuggestRepository
) : UseCase() {

    suspend fun search(searchText: String): List<SuggestItemDomainModel> = execute {
        val request = SuggestRequestModel(searchText, getSuggestTypes(), true)

        val suggestResult = suggestRepository.searchText(request)

        // For example, text "xyz" with no matches yields one SearchText("xyz") item, which still
        // lets the user search the raw text.
        if (suggestResult.isEmpty()) {
            return@execute listOf(SuggestItemDomainModel.SearchText(searchText))
        }

        suggestResult
    }

    private fun getSuggestTypes(): List<SuggestTypesDto> {
        return listOf(
            SuggestTypesDto.LOCATION,
            SuggestTypesDto.POI,
            SuggestTypesDto.ZIPCODE,
            SuggestTypesDto.GEOSEARCH
        )
    }
}
