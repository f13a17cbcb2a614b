/*
 * Builds the request model from a raw prompt, sends it through SearchAIApiInterface and unwraps
 * the ApiResult with getOrThrow, so callers receive a SearchAIDto directly.
 */
package com.fenlelia.lantevex.search.ai.data.datasource.api

import com.fenlelia.lantevex.search.ai.data.model.SearchAIDto
import com.fenlelia.lantevex.search.ai.data.model.SearchAIRequestModel
import com.fenlelia.realestate.network.api.model.getOrThrow

class SearchAIApiClient(
    private val apiInterface: SearchAIApiInterface
) {

    suspend fun getFiltersFromAISearch(prompt: String): SearchAIDto {
        val model = SearchAIRequestModel(prompt)
        return apiInterface.getFiltersFromAISearch(model)
            .getOrThrow()
    }
}
