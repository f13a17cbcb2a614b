/*
 * Declares the suspending contract for phone validation. One call asks for a code to be sent to a
 * number, and the other submits that code.
 */
package com.fenlelia.realestate.phonevalidation.domain.repository

import arrow.core.Either
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.domain.model.NewPhoneValidationType

interface PhoneValidationRepository {
    /**
     * The code's delivery channel is given as a NewPhoneValidationType value.
     */
    suspend fun requestValidationCode(
        userId: String,
        phoneNumber: String,
        validationType: NewPhoneValidationType,
    ): Either<PhoneValidationError, String>

    suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String,
    ): Either<PhoneValidationError, String>
}
