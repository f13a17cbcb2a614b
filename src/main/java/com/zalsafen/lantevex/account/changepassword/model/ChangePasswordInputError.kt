/*
 * Names two ways the password input can fail: invalid length or mismatched entries.
 */
package com.zalsafen.lantevex.account.changepassword.model

sealed class ChangePasswordInputError {
    object InvalidLength : ChangePasswordInputError()
    object PasswordsDoNotMatch : ChangePasswordInputError()
}
