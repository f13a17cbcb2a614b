/*
 * Defines the closed set of one-off outcomes a phone validation screen can receive: a resent code,
 * success, loading, an elapsed resend interval, exit, or one of several errors. Because the
 * hierarchy is sealed, a when over it can be exhaustive without an else branch, so adding a
 * subtype forces every such when to handle it. Each error pairs a fixed reason code with a
 * caller-supplied message.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels

import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationCodeMethod

sealed class PhoneValidationSideEffect {
    /**
     * Carries the channel the new code went through; formattedPhoneNumber is nullable, so
     * consumers must handle a missing number.
     */
    data class CodeResent(
        val method: PhoneValidationCodeMethod,
        val formattedPhoneNumber: String?
    ) : PhoneValidationSideEffect()

    /**
     * Each subclass fixes reason to its own constant and overrides message, passing the same value
     * up, so the generated equals and copy of each subclass cover only message, never reason.
     */
    sealed class Error(
        val reason: String,
        open val message: String,
    ) : PhoneValidationSideEffect() {

        data class UndefinedReason(override val message: String) : Error(
            message = message,
            reason = "UNDEFINED_REASON",
        )
        data class InvalidCode(override val message: String) : Error(
            message = message,
            reason = "INVALID_CODE",
        )
        data class ContactSupport(override val message: String) : Error(
            message = message,
            reason = "CONTACT_SUPPORT",
        )
        data class CodeExpired(override val message: String) : Error(
            message = message,
            reason = "CODE_EXPIRED",
        )
        data class MaxValidationAttemptsReached(override val message: String) : Error(
            message = message,
            reason = "MAX_VALIDATION_INTENTS_REACHED",
        )
        data class InvalidPhoneNumber(override val message: String) : Error(
            message = message,
            reason = "INVALID_PHONE_NUMBER",
        )
        data class PhoneAlreadyValidated(override val message: String) : Error(
            message = message,
            reason = "PHONE_ALREADY_VALIDATED",
        )
        data class PhoneCodeNotSent(override val message: String) : Error(
            message = message,
            reason = "PHONE_CODE_NOT_SENT",
        )
        data class PhoneCodeAlreadyRequested(override val message: String) : Error(
            message = message,
            reason = "PHONE_CODE_ALREADY_REQUESTED",
        )
        data class Unauthorized(override val message: String) : Error(
            message = message,
            reason = "UNAUTHORIZED"
        )
        data class NotSupportedValidationType(override val message: String) : Error(
            message = message,
            reason = "NOT_SUPPORTED_VALIDATION_TYPE"
        )
        data class NotSupportedCountry(override val message: String) : Error(
            message = message,
            reason = "NOT_SUPPORTED_COUNTRY"
        )
        data class NotSupportedTenant(override val message: String) : Error(
            message = message,
            reason = "NOT_SUPPORTED_TENANT"
        )
    }

    /**
     * Events without a payload are data objects, so each is a single instance with a readable
     * toString and can be compared by identity.
     */
    data object PhoneValidatedSuccessfully : PhoneValidationSideEffect()
    data object Loading : PhoneValidationSideEffect()
    data object CodeIntervalTimeConsumed : PhoneValidationSideEffect()
    data object Exit : PhoneValidationSideEffect()
}
