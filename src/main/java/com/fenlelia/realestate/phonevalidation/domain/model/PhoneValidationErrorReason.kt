/*
 * Error reasons the API may return. PhoneValidationErrorParser matches reason strings to these
 * names exactly, so renaming a constant changes which strings map to it.
 */
package com.fenlelia.realestate.phonevalidation.domain.model

enum class PhoneValidationErrorReason {
    NOT_SUPPORTED_VALIDATION_TYPE,
    NOT_SUPPORTED_TENANT,
    PHONE_CODE_ALREADY_REQUESTED,
    PHONE_CODE_NOT_SENT,
    UNAUTHORIZED,
    UNDEFINED_REASON,
    PHONE_ALREADY_VALIDATED,
    CONTACT_SUPPORT,
    NOT_SUPPORTED_COUNTRY,
    CODE_EXPIRED,
    INVALID_CODE,
    MAX_VALIDATION_INTENTS_REACHED,
    INVALID_PHONE_NUMBER
}
