/*
 * Defines the closed set of magic-link tracking events. Each is a singleton or data class that
 * passes a fixed event name and property pairs to Event through the private constructor, so no
 * event can be declared outside this sealed class.
 */
package com.zalsafen.lantevex.tracking.model.account.magiclink

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName

sealed class EventMagicLink private constructor(name: String, vararg eventProperties: Pair<String, Any?>) : Event(name, *eventProperties) {

    data object MagicLinkOpenEmail : EventMagicLink(
        name = "Open Email Clicked",
        eventProperties = arrayOf("label" to "open_email_magic_link")
    )

    data object MagicLinkFormSuccess : EventMagicLink(
        name = "Magic Link Email Form Success",
        eventProperties = arrayOf(FormName.INSERT_EMAIL_MAGIC_LINK_FORM.toTrackingProperty())
    )

    /**
     * Sends the form property plus error_reason taken from the enum's serverValue. For example,
     * MaxAttempts sends "max_attempts".
     */
    data class MagicLinkFormError(val reason: ErrorReason) : EventMagicLink(
        name = "Magic Link Email Form Error",
        eventProperties = arrayOf(
            FormName.INSERT_EMAIL_MAGIC_LINK_FORM.toTrackingProperty(),
            "error_reason" to reason.serverValue
        )
    ) {
        enum class ErrorReason(val serverValue: String) {
            ServerError("server_error"),
            MaxAttempts("max_attempts")
        }
    }
}
