/*
 * Enumerates six reasons a password-change input can be flagged.
 */
package com.fenlelia.lantevex.profile.ui.models

enum class UpdatePasswordInputError {
    InvalidLength,
    WrongPassword,
    PasswordsDoNotMatch,
    Empty,
    Repeated,
    NewPasswordInvalid,
}
