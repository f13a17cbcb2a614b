package com.fenlelia.realestate.kmm.phonevalidation.usecase

import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType
import com.fenlelia.realestate.kmm.phonevalidation.data.repository.Repository

/**
 * Api call to request a code.
 */
public class DefaultRequestValidationCodeUseCase(
    private val repository: Repository
) : RequestValidationCodeUseCase {

    /**
     * @param userId User id.
     * @param phoneNumber Phone number to validate.
     * @param validationType SMS or Call.
     */
    override suspend fun execute(
        userId: String,
        phoneNumber: String,
        validationType: PhoneValidationType
    ): String =
        repository.requestValidationCode(userId, phoneNumber, validationType)
}
