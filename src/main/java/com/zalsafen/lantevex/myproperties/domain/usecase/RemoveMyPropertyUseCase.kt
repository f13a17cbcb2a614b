/*
 * Removes one property for whoever is logged in, by taking the user id from UserRepository and
 * passing it with the property id to MyPropertiesRepository, inside the inherited execute block.
 */
package com.zalsafen.lantevex.myProperties.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertiesErrorDomainModel
import com.zalsafen.lantevex.user.data.repository.UserRepository

class RemoveMyPropertyUseCase(
    private val myPropertiesRepository: MyPropertiesRepository,
    private val userRepository: UserRepository
) : UseCase() {

    suspend fun removeMyProperty(propertyId: String): Either<MyPropertiesErrorDomainModel, Unit> = execute {
        // The user id is read again on every call rather than stored, so the removal targets the
        // current session's user.
        myPropertiesRepository.removeMyProperty(userRepository.getUserLoggedId(), propertyId)
    }
}
