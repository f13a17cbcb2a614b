package com.fenlelia.lantevex.newsfeed.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.newsfeed.domain.repository.NewsFeedRepository
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel

class GetNewsFeedPropertiesUseCase(
    private val newsFeedRepository: NewsFeedRepository
) : UseCase() {

    suspend fun getNewsFeedProperties(
        searches: List<SearchDomainModel>
    ): Either<NewsFeedPropertiesError, RecommendationsDomainModel> {
        return execute {
            // Catching Throwable also swallows CancellationException, so a cancelled coroutine
            // yields Left(Unknown) instead of propagating cancellation.
            try {
                val newsFeedProperties = newsFeedRepository.getNewsFeedRepository(searches)
                Either.Right(newsFeedProperties)
            } catch (e: Throwable) {
                // The original exception is discarded; every failure looks the same to callers.
                Either.Left(NewsFeedPropertiesError.Unknown)
            }
        }
    }

}
