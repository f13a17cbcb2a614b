/*
 * Fetches a promotion's details from the repository and returns them as an Either, so callers get
 * a typed error value rather than a thrown exception. The lookup runs inside the inherited execute
 * block.
 */
package com.fenlelia.lantevex.promotion.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.promotion.domain.model.PromotionDetailsDomainModel
import com.fenlelia.lantevex.promotion.domain.repository.PromotionRepository
import com.fenlelia.realestate.domain.UseCase
import kotlin.coroutines.cancellation.CancellationException

class GetPromotionDetailsUseCase(
    private val promotionRepository: PromotionRepository
) : UseCase() {

    suspend fun getPromotionDetails(
        promotionId: Int
    ): Either<GetPromotionDetailsError, PromotionDetailsDomainModel> {
        return execute {
            // Any failure from the repository other than cancellation is reported as an unknown error
            try {
                Either.Right(
                    promotionRepository
                        .getPromotionDetails(
                            promotionId = promotionId
                        )
                )
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation keeps propagating to the caller's scope
                // instead of becoming an error value.
                throw e
            } catch (e: Throwable) {
                Either.Left(GetPromotionDetailsError.Unknown)
            }
        }
    }
}
