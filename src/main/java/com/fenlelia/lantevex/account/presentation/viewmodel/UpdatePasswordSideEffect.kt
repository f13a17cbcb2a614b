/*
 * One-shot events sent from the password-update view model to the screen: success, server failure,
 * a loading flag, and separate validation or credential errors. Each is a singleton except
 * Loading, which carries whether the indicator shows.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class UpdatePasswordSideEffect {
    data object PasswordChangedSuccess : UpdatePasswordSideEffect()
    data object ServerError : UpdatePasswordSideEffect()
    data class Loading(val visible: Boolean) : UpdatePasswordSideEffect()
    data object PasswordInvalidLength : UpdatePasswordSideEffect()
    data object PasswordsNotMatch : UpdatePasswordSideEffect()
    data object InvalidOldPassword : UpdatePasswordSideEffect()
    data object PasswordsRepeated : UpdatePasswordSideEffect()
    data object NewPasswordInvalid : UpdatePasswordSideEffect()
    data object ClearFieldsError : UpdatePasswordSideEffect()
}
