/*
 * Fetches one of the user's own properties by id through the repository, running the lookup inside
 * the inherited execute block and returning either an error or the property.
 */
package com.zalsafen.lantevex.myProperties.domain.usecase

import arrow.core.Either

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertiesErrorDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel

class GetPropertyUseCase(
    val repository: MyPropertiesRepository
) : UseCase() {

    suspend fun getProperty(id: String): Either<MyPropertiesErrorDomainModel, MyPropertyDomainModel> {
        return execute {
            val either = repository.getMyPropertyById(id)
            // Both branches rebuild the Either around the same value, so a repository error or
            // property reaches the caller unchanged.
            when (either) {
                is Either.Right -> {
                    val getResourceResult = either.value
                    Either.Right(getResourceResult)
                }
                is Either.Left -> {
                    Either.Left(either.value)
                }
            }
        }
    }
}
