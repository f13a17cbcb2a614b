/*
 * Defines the analytics events for the password reset flow and the in-account password update flow
 * as a sealed hierarchy over Event, each case passing a fixed event name and key-value properties
 * to its constructor. Screens with nothing variable are singleton objects. Cases that carry an
 * error reason or user data are data classes whose constructor values become properties.
 */
package com.zalsafen.lantevex.tracking.model.account.changepassword

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventChangePassword(
    name: String,
    vararg extraProperties: Pair<String, Any?>
) : Event(name, *extraProperties) {

    data object ResetPasswordShowed :
        EventChangePassword("Reset Password Showed", "form_name" to "reset_password_form")

    data object ResetPasswordSuccess :
        EventChangePassword("Reset Password Success", "form_name" to "reset_password_form")

    data class ResetPasswordError(
        private val reason: ErrorReason,
        private val keyFormName: String = "reset_password_form"
    ) : EventChangePassword(
        "Reset Password Error",
        "form_name" to keyFormName,
        "error_reason" to reason.serverValue
    ) {

        /**
         * Overrides the version from Event for this error event only; the other cases here keep
         * Event's own value.
         */
        override val version = 2

        /**
         * Each case carries the string sent as error_reason, e.g. WrongOldPassword sends
         * wrong_old_password.
         */
        enum class ErrorReason(val serverValue: String) {
            ServerError("server_error"),
            UnloggedUser("unlogged_user"),
            NetworkError("network_error"),
            InvalidPasswordLength("invalid_password_length"),
            WeakPassword("weak_pasword"),
            IdemPassword("idem_password"),
            WrongOldPassword("wrong_old_password"),
            InvalidPasswordsMatch("invalid_passwords_match"),
            InvalidToken("invalid_reset_password_token")
        }
    }

    /**
     * Uses the same event name as ResetPasswordShowed, so only form_name, page_type and channel
     * set the account-screen case apart.
     */
    data object UpdatePasswordShowed : EventChangePassword(
        "Reset Password Showed",
        "form_name" to "reset_password_my_account",
        "page_type" to "my_account",
        "channel" to "my_account"
    )

    data class UpdatePasswordSuccess(
        private val userId: String,
        private val email: String?
    ) : EventChangePassword(
        "Reset Password Success",
        "form_name" to "reset_password_my_account",
        "page_type" to "my_account",
        "channel" to "my_account",
        "user_id" to userId,
        "email" to email
    )
}
