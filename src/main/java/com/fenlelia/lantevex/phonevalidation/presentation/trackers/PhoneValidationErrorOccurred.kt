/*
 * Builds the error event from a caller-supplied name and reason. It always adds the ad-post
 * channel, the PTA page type and the phone_validation_insertion form name.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal class PhoneValidationErrorOccurred(
    eventName: String,
    errorReason: String,
) : Event(
    name = eventName,
    extraProperties = arrayOf(
        "channel" to Channel.AD_POST.rawValue,
        "page_type" to PageType.PTA,
        "form_name" to "phone_validation_insertion",
        "error_reason" to errorReason,
    ),
) {
    /**
     * Holds the error_reason strings used by the error mapper. Some differ from their constant
     * name, such as ContactSupport, which sends "phone_other_account".
     */
    enum class ErrorType(val trackingName: String) {
        InvalidPhoneNumber("invalid_phone_number"),
        ContactSupport("phone_other_account"),
        OperatorNotSupported("operator_phone_not_supported"),
        NotSupportedValidationType("not_supported_validation_type"),
        PhoneCodeAlreadyRequested("phone_code_already_requested"),
        PhoneCodeNotSent("phone_code_not_sent"),
        PhoneAlreadyValidated("phone_already_validated"),
        UndefinedReason("undefined_reason"),
        InvalidCodeNumber("invalid_code_number"),
        AllAttemptsFailed("all_attempts_failed"),
        CodeExpired("code_expired"),
    }
}
