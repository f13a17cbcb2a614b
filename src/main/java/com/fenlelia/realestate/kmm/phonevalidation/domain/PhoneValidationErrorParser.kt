/*
 * Turns a bad-request API error into a PhoneValidationError. It looks up the error's reason string
 * in PhoneValidationErrorReason, then picks the matching subclass and passes the API error along
 * as the cause, so callers get a typed failure without losing the response details.
 */
package com.fenlelia.realestate.kmm.phonevalidation.domain

import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ApiError
import com.fenlelia.realestate.kmm.phonevalidation.data.repository.DomainErrorParser

public class PhoneValidationErrorParser : DomainErrorParser<PhoneValidationError> {
    override fun parseDomainError(error: ApiError.BadRequestError): PhoneValidationError =
        when (PhoneValidationErrorReason.valueOf(error.errorApiModel.reason)) {
            PhoneValidationErrorReason.PHONE_ALREADY_VALIDATED ->
                PhoneValidationError.PhoneAlreadyValidated(cause = error)
            PhoneValidationErrorReason.PHONE_CODE_ALREADY_REQUESTED ->
                PhoneValidationError.PhoneCodeAlreadyRequested(cause = error)
            PhoneValidationErrorReason.PHONE_CODE_NOT_SENT ->
                PhoneValidationError.PhoneCodeNotSent(cause = error)
            PhoneValidationErrorReason.NOT_SUPPORTED_TENANT ->
                PhoneValidationError.NotSupportedTenant(cause = error)
            PhoneValidationErrorReason.NOT_SUPPORTED_COUNTRY ->
                PhoneValidationError.NotSupportedCountry(cause = error)
            PhoneValidationErrorReason.NOT_SUPPORTED_VALIDATION_TYPE ->
                PhoneValidationError.NotSupportedValidationType(cause = error)
            PhoneValidationErrorReason.CONTACT_SUPPORT ->
                PhoneValidationError.ContactSupport(cause = error)
            PhoneValidationErrorReason.UNAUTHORIZED ->
                PhoneValidationError.Unauthorized(cause = error)
            PhoneValidationErrorReason.UNDEFINED_REASON ->
                PhoneValidationError.UndefinedReason(cause = error)
            PhoneValidationErrorReason.CODE_EXPIRED ->
                PhoneValidationError.CodeExpired(cause = error)
            PhoneValidationErrorReason.INVALID_CODE ->
                PhoneValidationError.InvalidCode(cause = error)
            // The enum says INTENTS while the subclass says Attempts; both stand for the same
            // case.
            PhoneValidationErrorReason.MAX_VALIDATION_INTENTS_REACHED ->
                PhoneValidationError.MaxValidationAttemptsReached(cause = error)
            PhoneValidationErrorReason.INVALID_PHONE_NUMBER ->
                PhoneValidationError.InvalidPhoneNumber(cause = error)
        }
}
