/*
 * Turns a free-text prompt into a domain search result. The API call runs first; after it
 * succeeds, the current user id and the stored filter's search type are read and passed to the
 * mapper with the response. Any failure reaches the caller unchanged, except one bad-request error
 * that is replaced by BadPromptRequestException.
 */
package com.fenlelia.lantevex.search.ai.data.repository

import com.fenlelia.lantevex.search.ai.data.datasource.api.SearchAIApiClient
import com.fenlelia.lantevex.search.ai.data.mapper.SearchAIDtoDomainMapper
import com.fenlelia.lantevex.search.ai.domain.exceptions.BadPromptRequestException
import com.fenlelia.lantevex.search.ai.domain.model.AISearchResult
import com.fenlelia.lantevex.search.ai.domain.repository.SearchAIRepository
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

internal class SearchAIRepositoryImpl(
    private val apiClient: SearchAIApiClient,
    private val searchAIDtoDomainMapper: SearchAIDtoDomainMapper,
    private val userRepository: UserDataRepository,
    private val filterRepository: FilterRepository,
) : SearchAIRepository {

    override suspend fun getFiltersFromAISearch(prompt: String): AISearchResult {
        try {
            val aiSearchResultDto = apiClient.getFiltersFromAISearch(prompt)
            // This is a blocking read inside a suspend function, and it runs only after the API
            // call has returned.
            val currentUserId = userRepository.getUserIdOrDefaultBlocking()
            val filter = filterRepository.getFilter()
            val currentSourceType = filter.searchType
            return searchAIDtoDomainMapper.map(aiSearchResultDto, currentUserId, currentSourceType)
        } catch (throwable: Throwable) {
            // A rejected prompt is reported as its own domain exception
            throw when {
                // Both the error type and the exact reason string must match; any other 400 error
                // is rethrown unchanged.
                throwable is ApiError.ClientError4XX.BadRequestError &&
                        throwable.reason == "BAD_PROMPT_REQUEST" -> BadPromptRequestException()
                else -> throwable
            }
        }
    }
}
