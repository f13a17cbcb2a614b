/*
 * Wraps the repository call in an Either, so callers fold on Right and Left instead of catching
 * exceptions. Every failure collapses into one CommutingTimePolygonError value. Coroutine
 * cancellation is the one exception that is not converted.
 */
package com.fenlelia.lantevex.commutingtime.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlin.coroutines.cancellation.CancellationException

import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonDomainModel
import com.fenlelia.lantevex.commutingtime.domain.repository.CommutingTimeRepository
import com.fenlelia.realestate.domain.UseCase

class ObtainCommutingTimePolygonUseCase(
    private val commutingTimeRepository: CommutingTimeRepository
) : UseCase() {
    /**
     * Arguments go to the repository unchanged; any unit conversion, such as the travel time, is
     * done by the caller.
     */
    suspend fun obtainCommutingTimePolygon(
        latitude: Double,
        longitude: Double,
        travelTime: Int,
        transport: String
    ): Either<CommutingTimePolygonError, CommutingTimePolygonDomainModel> =
        execute {
            // Every Throwable from the repository other than cancellation becomes the same Error
            // value, and the original cause is not kept.
            try {
                commutingTimeRepository.obtainCommutingTimePolygon(
                    latitude,
                    longitude,
                    travelTime,
                    transport
                ).right()
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation working; without it, the Throwable catch
                // below would swallow cancellation and return a Left.
                throw e
            } catch (e: Throwable) {
                CommutingTimePolygonError.Error.left()
            }
        }
}
