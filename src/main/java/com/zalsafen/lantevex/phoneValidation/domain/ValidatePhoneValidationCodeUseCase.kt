/*
 * Submits the code the user entered, with the logged user's id and phone. The stored user must be
 * a UserLogged.WithPhone, or UserNoPhoneThrowable is thrown before any call. The repository maps
 * the raw code before it reaches the API. Any exception from that call is also rethrown as
 * UserNoPhoneThrowable.
 */
package com.zalsafen.lantevex.phoneValidation.domain

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.phoneValidation.data.repository.PhoneValidationRepository
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserNoPhoneThrowable
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

class ValidatePhoneValidationCodeUseCase(
    private val userDataRepository: UserDataRepository,
    private val phoneValidationRepository: PhoneValidationRepository
) : UseCase() {

    suspend fun validatePhoneValidationCode(
        validationCode: String
    ) = execute {
        val userWithValidatedPhone = userDataRepository.getUserData() as? UserLogged.WithPhone
            ?: throw UserNoPhoneThrowable()
        try {
            phoneValidationRepository.validatePhoneValidationCode(
                userWithValidatedPhone.userId, userWithValidatedPhone.phone, validationCode
            )
        } catch (throwable: Throwable) {
            // The original error is discarded, so every failure looks the same to callers.
            throw UserNoPhoneThrowable()
        }
    }
}
