/*
 * Declares the Retrofit endpoint that POSTs the prompt model as the JSON body to /v1/filters; the
 * leading slash makes Retrofit resolve the path from the base URL's host root.
 */
package com.fenlelia.lantevex.search.ai.data.datasource.api

import com.fenlelia.lantevex.search.ai.data.model.SearchAIDto
import com.fenlelia.lantevex.search.ai.data.model.SearchAIRequestModel
import com.fenlelia.realestate.network.api.model.ApiResult

import retrofit2.http.Body
import retrofit2.http.POST

interface SearchAIApiInterface {

    @POST("/v1/filters")
    suspend fun getFiltersFromAISearch(
        @Body prompt: SearchAIRequestModel
    ): ApiResult<SearchAIDto>
}
