/*
 * Turns a domain phone validation error into the tagging values the tracker uses to build its
 * error event. Code expiry, reaching the attempt limit and an invalid code map to CodeValidation
 * values. Every other case maps to a PhoneInsertion value. Each value carries the tracking name of
 * one ErrorType.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError

internal class PhoneValidationErrorTaggingMapper {

    /**
     * Each branch checks the error's type. Any error type not listed falls to the else branch and
     * is reported as PhoneInsertion with "undefined_reason". For example,
     * MaxValidationAttemptsReached yields CodeValidation with "all_attempts_failed".
     */
    fun getTaggingErrorReason(error: PhoneValidationError): TaggingErrorValues {
        // NotSupportedTenant is reported as OperatorNotSupported, so it sends
        // "operator_phone_not_supported".
        return when (error) {
            is PhoneValidationError.ContactSupport -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.ContactSupport.trackingName
            )

            is PhoneValidationError.PhoneAlreadyValidated -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.PhoneAlreadyValidated.trackingName
            )

            is PhoneValidationError.NotSupportedTenant -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.OperatorNotSupported.trackingName
            )

            is PhoneValidationError.NotSupportedValidationType -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.NotSupportedValidationType.trackingName
            )

            is PhoneValidationError.PhoneCodeAlreadyRequested -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.PhoneCodeAlreadyRequested.trackingName
            )

            is PhoneValidationError.PhoneCodeNotSent -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.PhoneCodeNotSent.trackingName
            )

            is PhoneValidationError.CodeExpired -> TaggingErrorValues.CodeValidation(
                PhoneValidationErrorOccurred.ErrorType.CodeExpired.trackingName
            )

            is PhoneValidationError.MaxValidationAttemptsReached -> TaggingErrorValues.CodeValidation(
                PhoneValidationErrorOccurred.ErrorType.AllAttemptsFailed.trackingName
            )

            is PhoneValidationError.InvalidPhoneNumber -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.InvalidPhoneNumber.trackingName
            )

            is PhoneValidationError.InvalidCode -> TaggingErrorValues.CodeValidation(
                PhoneValidationErrorOccurred.ErrorType.InvalidCodeNumber.trackingName
            )

            else -> TaggingErrorValues.PhoneInsertion(
                PhoneValidationErrorOccurred.ErrorType.UndefinedReason.trackingName
            )
        }
    }
}
