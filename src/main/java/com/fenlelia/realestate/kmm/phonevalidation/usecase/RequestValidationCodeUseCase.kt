package com.fenlelia.realestate.kmm.phonevalidation.usecase

import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType

/**
 * Api call to request a code.
 */
public interface RequestValidationCodeUseCase {
    /**
     * @param userId User id.
     * @param phoneNumber Phone number to validate.
     * @param validationType SMS or Call.
     */
    @Throws(Exception::class)
    public suspend fun execute(
        userId: String,
        phoneNumber: String,
        validationType: PhoneValidationType
    ): String
}
