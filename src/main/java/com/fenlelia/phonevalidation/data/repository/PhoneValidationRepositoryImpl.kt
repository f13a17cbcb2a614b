/*
 * Wraps the phone validation API client so that each call returns an Either instead of throwing.
 * On success the value is the response's state string. A bad-request error from the API is turned
 * into a domain PhoneValidationError by the injected parser. Any other exception still propagates
 * to the caller.
 */
package com.fenlelia.phonevalidation.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.phonevalidation.data.datasource.api.PhoneValidationApiClient
import com.fenlelia.phonevalidation.data.datasource.api.model.RequestValidationCodeBody
import com.fenlelia.phonevalidation.data.datasource.api.model.ValidatePhoneNumberBody
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.phonevalidation.domain.model.NewPhoneValidationType
import com.fenlelia.realestate.phonevalidation.domain.model.PhoneValidationErrorParser
import com.fenlelia.realestate.phonevalidation.domain.repository.PhoneValidationRepository

class PhoneValidationRepositoryImpl(
    private val phoneValidationApiClient: PhoneValidationApiClient,
    private val phoneValidationErrorParser: PhoneValidationErrorParser
) : PhoneValidationRepository {

    override suspend fun requestValidationCode(
        userId: String,
        phoneNumber: String,
        validationType: NewPhoneValidationType
    ): Either<PhoneValidationError, String> = try {
        // Any state the server returns counts as success here. Unlike validatePhoneNumber, no
        // particular value is required.
        phoneValidationApiClient.requestValidationCode(
            userId,
            RequestValidationCodeBody(
                phoneNumber,
                validationType
            )
        ).state.right()
    } catch (e: ApiError.ClientError4XX.BadRequestError) {
        // Only 400-class bad-request errors are mapped this way; other ApiError subtypes are not
        // caught and escape the suspend call.
        phoneValidationErrorParser.parseDomainError(e).left()
    }

    override suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String
    ): Either<PhoneValidationError, String> = try {
        val response = phoneValidationApiClient.validatePhoneNumber(
            userId,
            ValidatePhoneNumberBody(
                phoneNumber,
                code,
            )
        )
        // Only the exact string "APPLIED" counts as success. Any other state fails even though the
        // HTTP call itself succeeded.
        if (response.state == "APPLIED") {
            response.state.right()
        } else {
            // The parser is bypassed here because there is no API error to parse, so the failure
            // carries a generic reason.
            PhoneValidationError.UndefinedReason(Throwable("Invalid state")).left()
        }
    } catch (e: ApiError.ClientError4XX.BadRequestError) {
        phoneValidationErrorParser.parseDomainError(e).left()
    }
}
