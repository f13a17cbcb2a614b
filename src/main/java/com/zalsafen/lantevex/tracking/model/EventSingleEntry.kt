/*
 * Two constant error events for the unique entry form share the name "Unique Entry Error" and
 * differ only in "error_reason", so an invalid email and an empty one can be told apart only by
 * that value.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventSingleEntry(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
) : Event(name, *extraProperties) {

    object InvalidEmailError : EventSingleEntry(
        name = "Unique Entry Error",
        extraProperties = arrayOf(
            "error_reason" to "invalid_email",
            "form_name" to FormName.UNIQUE_ENTRY_FORM,
        )
    )

    object EmptyEmailError : EventSingleEntry(
        name = "Unique Entry Error",
        extraProperties = arrayOf(
            "error_reason" to "empty_email",
            "form_name" to FormName.UNIQUE_ENTRY_FORM,
        )
    )
}
