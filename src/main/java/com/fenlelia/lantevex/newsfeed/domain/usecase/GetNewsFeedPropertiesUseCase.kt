/*
 * Wraps the repository call in an Either, so callers get either recommendations or a
 * NewsFeedPropertiesError instead of an exception. The call runs inside the inherited execute
 * block. Every failure that is not a cancellation becomes the single Unknown error, so the
 * original cause is dropped.
 */
package com.fenlelia.lantevex.newsfeed.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.newsfeed.domain.repository.NewsFeedRepository
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import kotlin.coroutines.cancellation.CancellationException

class GetNewsFeedPropertiesUseCase(
    private val newsFeedRepository: NewsFeedRepository
) : UseCase() {

    /**
     * Callers must handle Left. Right holds the repository result unchanged.
     */
    suspend fun getNewsFeedProperties(
        searches: List<SearchDomainModel>
    ): Either<NewsFeedPropertiesError, RecommendationsDomainModel> {
        return execute {
            // CancellationException is rethrown so cancellation propagates; any other
            // Throwable yields Left(Unknown).
            try {
                val newsFeedProperties = newsFeedRepository.getNewsFeedRepository(searches)
                Either.Right(newsFeedProperties)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Either.Left(NewsFeedPropertiesError.Unknown)
            }
        }
    }

}
