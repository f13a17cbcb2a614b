/*
 * Exposes code submission as a use case that delegates straight to
 * PhoneValidationRepository.validatePhoneNumber.
 */
package com.fenlelia.realestate.phonevalidation.domain.usecases

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.domain.repository.PhoneValidationRepository

class NewValidatePhoneNumberUseCase(
    private val repository: PhoneValidationRepository,
) : UseCase() {
    /**
     * The repository's Either is returned as is, and no argument is checked here.
     */
    suspend fun execute(
        userId: String,
        phoneNumber: String,
        code: String,
    ): Either<PhoneValidationError, String> =
        repository.validatePhoneNumber(
            userId = userId,
            phoneNumber = phoneNumber,
            code = code,
        )
}
