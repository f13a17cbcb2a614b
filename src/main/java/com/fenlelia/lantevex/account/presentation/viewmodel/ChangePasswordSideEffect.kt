/*
 * Lists the events the change-password view model can send to its screen: password rule failures,
 * request outcomes and loading visibility.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class ChangePasswordSideEffect {
    data object ServerError : ChangePasswordSideEffect()
    data object InvalidTokenError : ChangePasswordSideEffect()
    /**
     * Sent with true before the request, then with false as soon as a result arrives, whether it
     * failed or succeeded.
     */
    data class Loading(val visible: Boolean) : ChangePasswordSideEffect()
    data object PasswordInvalidLength : ChangePasswordSideEffect()
    data object MissingUppercase : ChangePasswordSideEffect()
    data object MissingLowercase : ChangePasswordSideEffect()
    data object MissingNumber : ChangePasswordSideEffect()
    data object MissingSpecialCharacter : ChangePasswordSideEffect()
    data object PasswordChangedSuccess : ChangePasswordSideEffect()
    data object ClearFieldsError : ChangePasswordSideEffect()
}
