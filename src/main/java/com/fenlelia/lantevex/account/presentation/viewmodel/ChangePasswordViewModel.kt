/*
 * Checks a new password on the device and sends it with a token to the change-password use case
 * only after it passes every rule. Each failed rule and each request outcome reaches the screen as
 * a ChangePasswordSideEffect. The screen state only ever becomes Loaded, from onViewShown. The
 * rules run in a fixed order and stop at the first failure, so the user sees one problem at a
 * time.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.domain.model.ChangePasswordDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidChangePasswordTokenThrowable
import com.fenlelia.lantevex.account.domain.usecase.ChangePasswordUseCase
import com.fenlelia.lantevex.account.presentation.tracker.ChangePasswordTracker
import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

/**
 * A seven-character password fails here before any other rule is checked.
 */
private const val MIN_PASSWORD_LENGTH = 8

internal class ChangePasswordViewModel(
    private val tracker: ChangePasswordTracker,
    private val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel<Nothing, ChangePasswordSideEffect, ChangePasswordState>() {

    fun onViewShown() {
        tracker.trackResetPasswordShown()
        emitSuccess(ChangePasswordState.Loaded)
    }

    /**
     * The branches are tried top to bottom, so only the first broken rule is reported. For
     * example, "abcdefgh" passes the length and lowercase checks, then stops at MissingUppercase.
     * Only the length failure is also sent to the tracker.
     */
    fun changePassword(password: String, token: String) {
        when {
            password.length < MIN_PASSWORD_LENGTH -> {
                emitSideEffect(ChangePasswordSideEffect.PasswordInvalidLength)
                tracker.trackPasswordLengthError()
                return
            }

            // indexOfFirst returns -1 when no character matches, so this branch means the password
            // has no lowercase letter at all.
            password.indexOfFirst { it.isLowerCase() } == -1 -> {
                emitSideEffect(ChangePasswordSideEffect.MissingLowercase)
                return
            }

            password.indexOfFirst { it.isUpperCase() } == -1 -> {
                emitSideEffect(ChangePasswordSideEffect.MissingUppercase)
                return
            }

            password.indexOfFirst { it.isDigit() } == -1 -> {
                emitSideEffect(ChangePasswordSideEffect.MissingNumber)
                return
            }

            // Passes if the regex matches anywhere in the password, even on a single character.
            !SPECIAL_CHARACTERS_REGEX.containsMatchIn(password) -> {
                emitSideEffect(ChangePasswordSideEffect.MissingSpecialCharacter)
                return
            }

            else -> {
                launch {
                    val changePasswordDomainModel =
                        ChangePasswordDomainModel(password, token)
                    // Loading is hidden again at the start of both the failure and the success
                    // branch, before that branch's result effect is sent.
                    emitSideEffect(ChangePasswordSideEffect.Loading(visible = true))
                    changePasswordUseCase.changePassword(changePasswordDomainModel)
                        .onLeft { throwable ->
                            emitSideEffect(ChangePasswordSideEffect.Loading(visible = false))
                            // An invalid token gets its own effect and tracking event, and every
                            // other failure is reported as a server error.
                            when (throwable) {
                                is InvalidChangePasswordTokenThrowable -> {
                                    tracker.trackInvalidTokenError()
                                    emitSideEffect(ChangePasswordSideEffect.InvalidTokenError)
                                }
                                else -> {
                                    tracker.trackServerError()
                                    emitSideEffect(ChangePasswordSideEffect.ServerError)
                                }
                            }
                        }
                        .onRight {
                            emitSideEffect(ChangePasswordSideEffect.Loading(visible = false))
                            emitSideEffect(ChangePasswordSideEffect.PasswordChangedSuccess)
                            tracker.trackResetPasswordSuccess()
                        }
                }
            }
        }
    }
}
