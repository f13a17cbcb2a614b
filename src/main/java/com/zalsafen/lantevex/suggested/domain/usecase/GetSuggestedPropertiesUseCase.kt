/*
 * Turns the repository lookup into a use case that returns an Arrow Either instead of throwing. A
 * successful list becomes Right, and any Throwable from the lookup becomes Left wrapped in
 * GetSuggestedPropertiesError.
 */
package com.zalsafen.lantevex.suggested.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.suggested.data.repository.SuggestedPropertyRepository
import com.zalsafen.lantevex.suggested.domain.model.SuggestedPropertiesRequestDomainModel

class GetSuggestedPropertiesUseCase(
    private val suggestedPropertyRepository: SuggestedPropertyRepository
) :
    UseCase() {

    suspend fun getSuggestedProperties(
        suggestedPropertiesRequest: SuggestedPropertiesRequestDomainModel
    ): Either<GetSuggestedPropertiesError, List<PropertyItemDomainModel>> =
        execute {
            // The catch takes every Throwable, so cancellation exceptions and errors also become
            // Left here rather than being rethrown.
            try {
                val suggestedProperties = suggestedPropertyRepository.getProperties(
                    suggestedPropertiesRequest
                )
                return@execute suggestedProperties.right()
            } catch (error: Throwable) {
                return@execute GetSuggestedPropertiesError(error).left()
            }
        }
}
