/*
 * Tracking events for editing account settings: each subclass passes a fixed event name and
 * key-value property pairs up to the Event constructor.
 */
package com.fenlelia.lantevex.account.presentation.tracker.events

import com.zalsafen.lantevex.tracking.model.Event

sealed class MyAccountSettingsEditEvent(
    name: String,
    vararg extraProperties: Pair<String, Any?>
) : Event(name, *extraProperties) {

    /**
     * Every instance sends form_name as reset_password_form; only the error reason changes.
     */
    data class Error(
        val reason: ErrorReason
    ) : MyAccountSettingsEditEvent(
        name = "My Account Settings Edit Error",
        "form_name" to "reset_password_form",
        "error_reason" to reason.serverValue
    ) {
        enum class ErrorReason(
            val serverValue: String
        ) {
            ServerError("server_error"),
            UnloggedError("unlogged_error"),
            NetworkError("network_error")
        }
    }
}
