/*
 * Loads a user's discarded properties and returns an Arrow Either. Right holds the list on
 * success. Left holds CannotGetMyDiscardedProperties wrapping whatever was thrown.
 */
package com.zalsafen.lantevex.discard.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.discard.domain.usecase.model.DiscardedPropertyDomainModel

@OpenClassOnDebug
class GetMyDiscardedPropertiesUseCase(
    private val discardedPropertiesRepository: DiscardedPropertiesRepository
) : UseCase() {

    suspend fun getMyDiscardedProperties(
        userId: String,
    ): Either<CannotGetMyDiscardedProperties, List<DiscardedPropertyDomainModel>> = execute {
        // Every Throwable is caught here, so a repository failure reaches callers as a Left value
        // instead of as an exception.
        try {
            discardedPropertiesRepository.getDiscardedProperties(userId)
                .right()
        } catch (error: Throwable) {
            CannotGetMyDiscardedProperties(
                error = error,
            ).left()
        }
    }

}
