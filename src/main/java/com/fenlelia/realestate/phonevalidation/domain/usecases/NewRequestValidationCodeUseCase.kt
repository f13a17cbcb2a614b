/*
 * Exposes the code-request step as a use case. It forwards the user, number and validation type by
 * name to the repository and returns its Either unchanged.
 */
package com.fenlelia.realestate.phonevalidation.domain.usecases

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.domain.model.NewPhoneValidationType
import com.fenlelia.realestate.phonevalidation.domain.repository.PhoneValidationRepository

class NewRequestValidationCodeUseCase(
    private val repository: PhoneValidationRepository,
) : UseCase() {
    /**
     * Adds no checks or mapping, so empty or malformed input reaches the repository as given, and
     * every error comes from there.
     */
    suspend fun execute(
        userId: String,
        phoneNumber: String,
        validationType: NewPhoneValidationType,
    ): Either<PhoneValidationError, String> =
        repository.requestValidationCode(
            userId = userId,
            phoneNumber = phoneNumber,
            validationType = validationType,
        )
}
