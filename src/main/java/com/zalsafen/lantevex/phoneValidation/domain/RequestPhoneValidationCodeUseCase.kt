/*
 * Asks the backend to send a validation code to the logged user's phone. The stored user must be a
 * UserLogged.WithPhone, whose id and phone go to the repository inside the inherited execute
 * wrapper. A missing phone and any failed call both surface as UserNoPhoneThrowable.
 */
package com.zalsafen.lantevex.phoneValidation.domain

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.phoneValidation.data.repository.PhoneValidationRepository
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserNoPhoneThrowable
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

class RequestPhoneValidationCodeUseCase(
        private val userDataRepository: UserDataRepository,
        private val phoneValidationRepository: PhoneValidationRepository
) : UseCase() {

    suspend fun requestValidationCode() = execute {
        // Null or any other UserLogged type fails the safe cast and throws here.
        val userWithValidatedPhone = userDataRepository.getUserData() as? UserLogged.WithPhone
                ?: throw UserNoPhoneThrowable()
        try {
            phoneValidationRepository.requestPhoneValidationCode(
                    userWithValidatedPhone.userId, userWithValidatedPhone.phone
            )
        } catch (throwable: Throwable) {
            // The original throwable is dropped, so callers cannot tell its cause.
            throw UserNoPhoneThrowable()
        }
    }
}
