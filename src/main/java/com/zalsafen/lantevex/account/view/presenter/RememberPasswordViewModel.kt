/*
 * Drives the forgot-password screen: it tracks the screen's display, validates the mail, and
 * requests either a password reset or a magic link. Lasting state goes out through emitSuccess,
 * and one-off events go out through emitSideEffect. The reset path shows Loading and returns to
 * Idle on every outcome before reporting it. The magic-link path reports only through side
 * effects.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.fenlelia.lantevex.account.domain.usecase.MagicLinkSendUseCase
import com.fenlelia.lantevex.account.domain.usecase.RememberPasswordUseCase
import com.fenlelia.lantevex.account.domain.usecase.throwable.RememberPasswordError
import com.fenlelia.lantevex.account.presentation.model.FormTextViewModel
import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.view.tracker.RememberPasswordTracker
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink

class RememberPasswordViewModel(
    private val rememberPassword: RememberPasswordUseCase,

    private val rememberPasswordTracker: RememberPasswordTracker,

    private val broadcastEventBus: BroadcastEventBus,

    private val magicLinkSendUseCase: MagicLinkSendUseCase,
    private val magicLinkTracker: MagicLinkTracker,
) : BaseViewModel<Nothing, RememberPasswordSideEffect, RememberPasswordState>() {

    /**
     * Always records the viewed event, then exactly one of two shown events depending on
     * isMyAccount, and finally marks the screen loaded.
     */
    fun onViewShown(isMyAccount: Boolean) {
        rememberPasswordTracker.trackForgotPasswordViewed()
        if (isMyAccount) {
            rememberPasswordTracker.trackForgotPasswordShowedMyAccount()
        } else {
            rememberPasswordTracker.trackForgotPasswordShowed()
        }
        emitSuccess(RememberPasswordState.RememberPasswordLoaded)
    }

    fun onRememberPassword(viewModel: RecoverPasswordUiModel) {
        // Validation only fills in the mail field's error, so the mail sent below is the same text
        // the user typed.
        val validateViewModel = viewModel.validateMail()
        if (!validateViewModel.isValid) {
            // The form is sent back with its error so the screen can mark the field; no request is
            // made.
            emitSideEffect(RememberPasswordSideEffect.Error(validateViewModel))
        } else {
            emitSuccess(RememberPasswordState.Loading)
            launch {
                try {
                    rememberPassword.rememberPassword(viewModel.mail.value)
                    emitSuccess(RememberPasswordState.Idle)
                    rememberPasswordTracker.trackResetPasswordSuccess(viewModel.mail.value)
                    broadcastEventBus.postEvent(BroadcastMessages.REMEMBER_PASSWORD_OK)
                    emitSideEffect(RememberPasswordSideEffect.ShowRecoverPasswordConfirmation)
                } catch (e: RememberPasswordError) {
                    emitSuccess(RememberPasswordState.Idle)
                    emitSideEffect(RememberPasswordSideEffect.GenericError)
                    logUnknownException(e, UnknownException.Where.RememberPassword)
                    rememberPasswordTracker.trackServerError(viewModel.mail.value)
                } catch (e: Throwable) {
                    emitSuccess(RememberPasswordState.Idle)
                    throw e
                }
            }
        }
    }

    /**
     * Emptiness is checked before format, so a blank field reports Mandatory and never
     * WrongFormat; a valid mail returns the same instance unchanged.
     */
    private fun RecoverPasswordUiModel.validateMail(): RecoverPasswordUiModel = when {
        mail.value.isEmpty() -> {
            copy(mail = mail.copy(error = FormTextViewModel.Error.Mandatory))
        }
        mail.value.matches((ConstantsContact.REGEX_MAIL).toRegex()).not() -> {
            copy(mail = mail.copy(error = FormTextViewModel.Error.WrongFormat))
        }
        else -> {
            this
        }
    }

    /**
     * Sends the mail as typed, without validateMail or a Loading state; right is success and left
     * is failure.
     */
    fun onMagicLink(recoverPasswordUiModel: RecoverPasswordUiModel) {
        launch {
            magicLinkSendUseCase
                .execute(recoverPasswordUiModel.mail.value)
                .fold(
                    ifRight = {
                        magicLinkTracker.trackMagicLinkFormSuccess()
                        emitSideEffect(
                            RememberPasswordSideEffect.NavigateToMagicLink(
                                recoverPasswordUiModel.mail.value
                            )
                        )
                    },
                    ifLeft = {
                        handleMagicLinkError(it)
                    },
                )
        }
    }

    private fun handleMagicLinkError(it: Throwable) {
        // Only non-internet failures are tracked, and all of them are shown as the max-attempts
        // error, with ServerError as the tracked reason.
        if (it.isInternetError()) {
            emitSideEffect(RememberPasswordSideEffect.GenericError)
        } else {
            emitSideEffect(RememberPasswordSideEffect.MagicLinkMaxAttempsError)
            magicLinkTracker.trackMagicLinkFormError(EventMagicLink.MagicLinkFormError.ErrorReason.ServerError)
        }
    }

    /**
     * Launch arguments; both fields have defaults, so it can be built with none.
     */
    data class Arguments(
        val initialEmail: String = "",
        val isMyAccount: Boolean = false,
    )
}
