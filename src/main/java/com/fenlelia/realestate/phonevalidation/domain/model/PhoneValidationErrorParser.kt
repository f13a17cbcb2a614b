package com.fenlelia.realestate.phonevalidation.domain.model

import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.network.api.throwable.ApiError

/**
 * [PhoneValidationErrorParser] maps the reason of a bad request error to a [PhoneValidationError].
 */
class PhoneValidationErrorParser {

    /**
     * The API reason must match a PhoneValidationErrorReason name exactly, case included. Any
     * other string maps to UndefinedReason. The when is exhaustive, so a new reason constant
     * forces a branch here. Each result carries the original BadRequestError.
     */
    fun parseDomainError(error: ApiError.ClientError4XX.BadRequestError): PhoneValidationError =
        when (runCatching { PhoneValidationErrorReason.valueOf(error.errorApiModel.reason) }
            .getOrDefault(PhoneValidationErrorReason.UNDEFINED_REASON)) {
            PhoneValidationErrorReason.INVALID_PHONE_NUMBER -> PhoneValidationError.InvalidPhoneNumber(error)
            // The names differ here: the INTENTS reason maps to MaxValidationAttemptsReached.
            PhoneValidationErrorReason.MAX_VALIDATION_INTENTS_REACHED -> PhoneValidationError.MaxValidationAttemptsReached(error)
            PhoneValidationErrorReason.CODE_EXPIRED -> PhoneValidationError.CodeExpired(error)
            PhoneValidationErrorReason.INVALID_CODE -> PhoneValidationError.InvalidCode(error)
            PhoneValidationErrorReason.NOT_SUPPORTED_COUNTRY -> PhoneValidationError.NotSupportedCountry(error)
            PhoneValidationErrorReason.CONTACT_SUPPORT -> PhoneValidationError.ContactSupport(error)
            PhoneValidationErrorReason.NOT_SUPPORTED_VALIDATION_TYPE -> PhoneValidationError.NotSupportedValidationType(error)
            PhoneValidationErrorReason.UNDEFINED_REASON -> PhoneValidationError.UndefinedReason(error)
            PhoneValidationErrorReason.UNAUTHORIZED -> PhoneValidationError.Unauthorized(error)
            PhoneValidationErrorReason.PHONE_CODE_NOT_SENT -> PhoneValidationError.PhoneCodeNotSent(error)
            PhoneValidationErrorReason.PHONE_CODE_ALREADY_REQUESTED -> PhoneValidationError.PhoneCodeAlreadyRequested(error)
            PhoneValidationErrorReason.NOT_SUPPORTED_TENANT -> PhoneValidationError.NotSupportedTenant(error)
            PhoneValidationErrorReason.PHONE_ALREADY_VALIDATED -> PhoneValidationError.PhoneAlreadyValidated(error)
        }
}
