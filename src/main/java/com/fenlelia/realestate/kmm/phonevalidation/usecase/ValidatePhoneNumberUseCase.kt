package com.fenlelia.realestate.kmm.phonevalidation.usecase

/**
 * Api call to validate a code.
 */
public interface ValidatePhoneNumberUseCase {
    /**
     * @param userId User id.
     * @param phoneNumber Phone number to validate.
     * @param code verification code.
     */
    @Throws(Exception::class)
    public suspend fun execute(
        userId: String,
        phoneNumber: String,
        code: String
    ): String
}
