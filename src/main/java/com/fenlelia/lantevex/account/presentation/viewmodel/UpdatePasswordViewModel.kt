/*
 * Checks a new password locally, then has the use case apply the change, turning every outcome
 * into a side effect for the screen and a tracker event. updatePassword tests length, then
 * sameness with the old password, then strength, and returns at the first failure, so each
 * rejected call sends one error effect. Only input that passes all three checks reaches the
 * coroutine.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.domain.model.throwable.InvalidChangePasswordTokenThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.UpdatePasswordUseCase
import com.fenlelia.lantevex.account.presentation.tracker.ChangePasswordTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.InvalidOldPassword
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.Loading
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.NewPasswordInvalid
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.PasswordChangedSuccess
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.PasswordInvalidLength
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.PasswordsRepeated
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect.ServerError
import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

// Passwords must be longer than this
private const val MIN_PASSWORD_LENGTH = 7

class UpdatePasswordViewModel(
    private val tracker: ChangePasswordTracker,
    private val updatePasswordUseCase: UpdatePasswordUseCase
) : BaseViewModel<Nothing, UpdatePasswordSideEffect, UpdatePasswordState>() {

    fun onViewShown() {
        tracker.trackUpdatePasswordShown()
        emitSuccess(UpdatePasswordState.Loaded)
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        // With the limit at 7, an 8-character password passes and a 7-character one fails. Because
        // this check runs first, old and new both "abc" yields PasswordInvalidLength, not
        // PasswordsRepeated.
        if (newPassword.length <= MIN_PASSWORD_LENGTH) {
            emitSideEffect(PasswordInvalidLength)
            tracker.trackPasswordLengthError()
            return
        }
        if (oldPassword == newPassword) {
            emitSideEffect(PasswordsRepeated)
            tracker.trackPasswordIdemError()
            return
        }
        if (!isNewPasswordValid(newPassword)) {
            emitSideEffect(NewPasswordInvalid)
            tracker.trackWeakPasswordError()
            return
        }
        // Loading(true) is emitted inside the launched block, so it comes after the synchronous
        // checks. Both result branches pair it with Loading(false) before their outcome effect.
        launch {
            emitSideEffect(Loading(true))
            updatePasswordUseCase.updatePassword(oldPassword, newPassword)
                .onLeft {
                    emitSideEffect(Loading(false))
                    // An invalid token and a wrong login or password both reach the screen as
                    // InvalidOldPassword; only the tracker call tells them apart. Any other
                    // failure counts as a server error.
                    if (it is InvalidChangePasswordTokenThrowable) {
                        tracker.trackInvalidTokenError()
                        emitSideEffect(InvalidOldPassword)
                    } else if (it is InvalidLoginOrPasswordThrowable) {
                        tracker.trackWrongOldPasswordError()
                        emitSideEffect(InvalidOldPassword)
                    } else {
                        tracker.trackServerError()
                        emitSideEffect(ServerError)
                    }
                }
                .onRight {
                    emitSideEffect(Loading(false))
                    emitSideEffect(PasswordChangedSuccess)
                    // The success value from the use case goes only to the tracker, after the
                    // success effect is sent.
                    tracker.trackUpdatePasswordSuccess(it)
                }
        }
    }

    /**
     * Returns true only when the password is longer than the limit, has at least one lowercase,
     * uppercase and digit character, and has at least one match of SPECIAL_CHARACTERS_REGEX. A
     * miss in any check gives false.
     */
    private fun isNewPasswordValid(password: String): Boolean {
        val minimumLength = password.length > MIN_PASSWORD_LENGTH
        val containsLowerCase = password.any { it.isLowerCase() }
        val containsUpperCase = password.any { it.isUpperCase() }
        val containsDigit = password.any { it.isDigit() }
        val containsSpecialCharacter = SPECIAL_CHARACTERS_REGEX.containsMatchIn(password)
        return minimumLength && containsLowerCase && containsUpperCase && containsDigit && containsSpecialCharacter
    }
}
