/*
 * Turns a suggestion request into query parameters, calls the Retrofit suggestions endpoint with
 * them and unwraps the returned ApiResult into a list of suggestion DTOs through getOrThrow.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestRequestModel
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestionDto

class SuggestionsApiClient(
    private val suggestionsApiInterface: SuggestionsApiInterface
) {

    @Deprecated("Deprecated")
    suspend fun getSuggestions(
        suggestRequest: SuggestRequestModel
    ): List<SuggestionDto> {
        return suggestRequest.toMap()
            .let { suggestionsApiInterface.getSuggestions(it) }
            .getOrThrow()
    }

}
