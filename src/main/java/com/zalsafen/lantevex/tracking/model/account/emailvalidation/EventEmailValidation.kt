/*
 * Defines the analytics events for the email validation screen as a sealed hierarchy over Event,
 * each case passing a fixed name and key-value properties. The shown, reminder and error cases
 * take their form name or reason from the caller. The close, resend and open-email taps are
 * singletons that share one event name.
 */
package com.zalsafen.lantevex.tracking.model.account.emailvalidation

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventEmailValidation(
    name: String,
    vararg extraProperties: Pair<String, Any?>
) : Event(name, *extraProperties) {
    
    data class EmailValidationShown(private val formName: String) :
        EventEmailValidation(
            "Email Validation Sent Showed",
            "form_name" to formName
        )
    
    data class EmailValidationReminderShowed(private val formName: String) :
        EventEmailValidation(
            "Email Validation Showed",
            "form_name" to formName
        )
    
    /**
     * The three click events share the name Email Validation Clicked and differ only in label.
     */
    data object EmailValidationClosed :
        EventEmailValidation(
            "Email Validation Clicked",
            "label" to "email_validation_close"
        )
    
    data object EmailValidationResend :
        EventEmailValidation(
            "Email Validation Clicked",
            "label" to "email_validation_resend"
        )
    
    data object EmailValidationOpenEmail :
        EventEmailValidation(
            "Email Validation Clicked",
            "label" to "email_validation_ok"
        )
    
    /**
     * form_name is fixed here, so only the caller's errorReason varies between instances.
     */
    data class EmailValidationError(private val errorReason: String) :
        EventEmailValidation(
            "Email Validation Resend Error",
            "form_name" to "email_validation_error",
            "error_reason" to errorReason
        )

    data object EmailValidatedSuccess :
        EventEmailValidation(
            "Email Validated",
            "form_name" to "email_validated"
        )
}
