/*
 * Lists the one-off UI events the change-password view model emits: validation failures, clearing
 * those errors, loading on or off, success, and failures carrying a domain ChangePasswordError.
 */
package com.zalsafen.lantevex.account.changepassword.viewmodel

import com.zalsafen.lantevex.account.domain.usecase.throwable.ChangePasswordError

sealed class ChangePasswordSideEffect {
    object PasswordInvalidLength : ChangePasswordSideEffect()
    object PasswordDoNotMatch : ChangePasswordSideEffect()
    object ClearFieldsError : ChangePasswordSideEffect()
    object PasswordChangedSuccess : ChangePasswordSideEffect()
    data class Loading(val visible: Boolean) : ChangePasswordSideEffect()
    data class Error(val error: ChangePasswordError) : ChangePasswordSideEffect()
}
