/*
 * Defines the two phone-validation form outcomes as singleton events; the sealed parent forwards
 * its name and property pairs unchanged to Event.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventPhoneValidation(name: String, vararg extraProperties: Pair<String, Any>) : Event(name, *extraProperties) {
    object Validated : EventPhoneValidation("Form Phone Validation Success", "form_name" to "pta_phone_validation")
    object Cancelled : EventPhoneValidation("Form Phone Validation Cancelled", "label" to "form_validation_phone_cancelled")
}
