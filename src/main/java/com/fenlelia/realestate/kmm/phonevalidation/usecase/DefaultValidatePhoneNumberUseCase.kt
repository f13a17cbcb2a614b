package com.fenlelia.realestate.kmm.phonevalidation.usecase

import com.fenlelia.realestate.kmm.phonevalidation.data.repository.Repository

/**
 * Delegates straight to the repository, so its exceptions reach the caller unchanged.
 */
public class DefaultValidatePhoneNumberUseCase(
    private val repository: Repository
) : ValidatePhoneNumberUseCase {

    /**
     * @param userId User id.
     * @param phoneNumber Phone number to validate.
     * @param code verification code.
     */
    override suspend fun execute(
        userId: String,
        phoneNumber: String,
        code: String
    ): String =
        repository.validatePhoneNumber(userId, phoneNumber, code)
}
