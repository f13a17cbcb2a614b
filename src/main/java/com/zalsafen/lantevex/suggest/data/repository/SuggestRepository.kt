/*
 * Fetches text suggestions from one of two API clients, chosen by a feature flag, and converts the
 * response into domain suggestion items.
 */
package com.zalsafen.lantevex.suggest.data.repository

import com.fenlelia.lantevex.suggest.data.datasource.api.SuggestApiClient
import com.zalsafen.lantevex.abtestingbase.feature.SuggestNewEndpointFeature
import com.zalsafen.lantevex.suggest.data.datasource.api.SuggestionsApiClient
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestRequestModel
import com.zalsafen.lantevex.suggest.data.datasource.api.model.mapper.SuggestionsDtoDomainMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestRepository(
    private val legacySuggestionsApiClient: SuggestionsApiClient,
    private val suggestionsApiClient: SuggestApiClient,
    private val suggestionsDtoDomainMapper: SuggestionsDtoDomainMapper,
    private val suggestNewEndpointFeature: SuggestNewEndpointFeature
) {

    suspend fun searchText(suggestRequest: SuggestRequestModel): List<SuggestItemDomainModel> =
        if (suggestNewEndpointFeature.isEnabled()) {
            // The newer client receives only the request's text, and its response goes through the
            // mapper's separate mapNewSuggestions conversion.
            suggestionsApiClient.getSuggestions(suggestRequest.text)
                .run(suggestionsDtoDomainMapper::mapNewSuggestions)
        } else {
            legacySuggestionsApiClient.getSuggestions(suggestRequest)
                .run(suggestionsDtoDomainMapper::map)
        }

}
