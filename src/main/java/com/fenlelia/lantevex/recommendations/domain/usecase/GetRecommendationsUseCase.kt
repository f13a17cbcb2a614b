/*
 * Asks the repository for recommendations and turns any thrown failure into a Left value, inside
 * the base class's execute block. Callers branch on the returned Either instead of catching
 * exceptions.
 */
package com.fenlelia.lantevex.recommendations.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.recommendations.domain.repository.RecommendationsRepository
import com.fenlelia.realestate.domain.UseCase

class GetRecommendationsUseCase(
    private val recommendationsRepository: RecommendationsRepository
) : UseCase() {

    suspend fun getRecommendations(recommendationsRequestDomainModel: RecommendationsRequestDomainModel): Either<RecommendationsError, RecommendationsDomainModel> =
        execute {
            // Catching Throwable also takes in errors, not just exceptions, and keeps the cause
            // inside RecommendationsError.Error.
            try {
                Either.Right(recommendationsRepository.getRecommendations(recommendationsRequestDomainModel))
            } catch (e: Throwable) {
                Either.Left(RecommendationsError.Error(e))
            }
        }
}
