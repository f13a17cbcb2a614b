/*
 * Validates the typed passwords locally, then submits the password with the token through
 * ChangePasswordUseCase, reporting each outcome as both a side effect and a tracking event.
 * Validation stops at the first failure, so rejected input never reaches the coroutine. On either
 * result, Loading(false) is emitted before the error or success effect, undoing the Loading(true)
 * sent before the request.
 */
package com.zalsafen.lantevex.account.changepassword.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.changepassword.model.ChangePasswordUiModel
import com.zalsafen.lantevex.account.changepassword.model.mapper.ChangePasswordUiModelMapper
import com.zalsafen.lantevex.account.changepassword.tracker.ChangePasswordTracker
import com.zalsafen.lantevex.account.domain.usecase.ChangePasswordUseCase
import com.zalsafen.lantevex.account.domain.usecase.throwable.ChangePasswordError

class ChangePasswordViewModel(
    private val changePasswordUiModelMapper: ChangePasswordUiModelMapper,
    private val tracker: ChangePasswordTracker,
    private val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel<Nothing, ChangePasswordSideEffect, Nothing>() {

    fun onViewShown() {
        tracker.trackResetPasswordShown()
    }

    fun changePassword(
        uiModel: ChangePasswordUiModel,
        token: String
    ) {
        // Fewer than 7 characters fails: a 6-character password is rejected and 7 passes. Length
        // is checked before matching, so a short mismatched pair reports only the length error.
        if (uiModel.password.length < 7) {
            emitSideEffect(ChangePasswordSideEffect.PasswordInvalidLength)
            tracker.trackPasswordLengthError()
            return
        }

        if (uiModel.password != uiModel.repeatPassword) {
            emitSideEffect(ChangePasswordSideEffect.PasswordDoNotMatch)
            tracker.trackPasswordsMatchError()
            return
        }

        // Reached only by input that passes both checks; clears any error shown by an earlier
        // attempt.
        emitSideEffect(ChangePasswordSideEffect.ClearFieldsError)

        launch {
            val domainModel = changePasswordUiModelMapper.map(uiModel, token)
            emitSideEffect(ChangePasswordSideEffect.Loading(true))
            changePasswordUseCase.changePassword(domainModel)
                .onLeft {
                    emitSideEffect(ChangePasswordSideEffect.Loading(false))
                    emitSideEffect(ChangePasswordSideEffect.Error(it))
                    // NoInternet and TokenExpired get their own tracking reasons; any other error
                    // is tracked as a server error.
                    if (it == ChangePasswordError.NoInternet) {
                        tracker.trackInternetError()
                    } else if (it == ChangePasswordError.TokenExpired) {
                        tracker.trackInvalidTokenError()
                    } else {
                        tracker.trackServerError()
                    }
                }.onRight {
                    emitSideEffect(ChangePasswordSideEffect.Loading(false))
                    emitSideEffect(ChangePasswordSideEffect.PasswordChangedSuccess)
                    tracker.trackResetPasswordSuccess()
                }
        }
    }
}
