/*
 * Fetches one property by id from the repository inside execute and returns the repository's error
 * or property to the caller unchanged.
 */
package com.zalsafen.lantevex.myProperties.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertiesErrorDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel

class GetMyPropertyUseCase(
    val repository: MyPropertiesRepository
) : UseCase() {

    suspend fun getMyProperty(id: String): Either<MyPropertiesErrorDomainModel, MyPropertyDomainModel> =
        execute {
            // Each branch wraps the same value in a new Either of the declared types.
            when (val response = repository.getMyPropertyById(id)) {
                is Either.Left -> Either.Left(response.value)
                is Either.Right -> Either.Right(response.value)
            }
        }
}
