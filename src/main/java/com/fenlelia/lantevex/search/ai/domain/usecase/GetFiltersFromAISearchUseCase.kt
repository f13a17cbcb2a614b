/*
 * Runs the repository's prompt-to-filters call inside the base UseCase execute wrapper. Any thrown
 * failure becomes a typed SearchAIError on the Left side instead of propagating.
 */
package com.fenlelia.lantevex.search.ai.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.search.ai.domain.exceptions.BadPromptRequestException
import com.fenlelia.lantevex.search.ai.domain.model.AISearchResult
import com.fenlelia.lantevex.search.ai.domain.repository.SearchAIRepository
import com.fenlelia.realestate.domain.UseCase
import kotlin.coroutines.cancellation.CancellationException

class GetFiltersFromAISearchUseCase(private val searchAiRepository: SearchAIRepository) : UseCase() {

    suspend fun getFiltersFromAISearch(prompt: String): Either<SearchAIError, AISearchResult> =
        execute {
            try {
                Either.Right(searchAiRepository.getFiltersFromAISearch(prompt))
            } catch (t: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation still stops the caller
                // rather than turning into a Generic error.
                if (t is CancellationException) throw t
                // Only BadPromptRequestException maps to BadPromptRequest; every other throwable
                // becomes Generic.
                if (t is BadPromptRequestException) {
                    Either.Left(SearchAIError.BadPromptRequest)
                } else {
                    Either.Left(SearchAIError.Generic)
                }
            }
        }
}
