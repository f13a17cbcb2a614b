/*
 * Drives the forgot-password screen: it records analytics when the screen appears, checks the
 * entered mail and requests a password reset, or sends a magic link to the same address. Results
 * reach the view in two ways: screen states through emitSuccess, and one-off events such as errors
 * or navigation through emitSideEffect. Network calls run inside launch, and their failures turn
 * into error side effects plus tracking.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkSendUseCase
import com.fenlelia.lantevex.account.domain.usecase.RememberPasswordUseCase
import com.fenlelia.lantevex.account.domain.usecase.throwable.RememberPasswordError
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.model.FormTextViewModel
import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.presentation.tracker.RememberPasswordTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.navigation.account.RememberPasswordConfirmationNavigator
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink

class RememberPasswordViewModel(
    private val rememberPassword: RememberPasswordUseCase,
    private val rememberPasswordTracker: RememberPasswordTracker,
    private val broadcastEventBus: BroadcastEventBus,
    private val magicLinkSendUseCase: MagicLinkSendUseCase,
    private val magicLinkTracker: MagicLinkTracker,
    private val navigator: RememberPasswordConfirmationNavigator
) : BaseViewModel<Nothing, RememberPasswordSideEffect, RememberPasswordState>() {

    /**
     * Fires the viewed event every time, then exactly one of the two shown events chosen by
     * isMyAccount, and finally shows the form.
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

    /**
     * Checks the mail first, so an invalid form never reaches the use case and comes back as an
     * Error side effect carrying the model with its field error set. A valid mail switches the
     * state to Loading, then either to the confirmation or back to the form.
     */
    fun onRememberPassword(viewModel: RecoverPasswordUiModel) {
        val validatedForm = validateMail(viewModel)
        if (validatedForm.isValid.not()) {
            emitSideEffect(RememberPasswordSideEffect.Error(validatedForm))
        } else {
            emitSuccess(RememberPasswordState.Loading)
            launch {
                try {
                    // Tracking, the broadcast and the confirmation come after this call, so they
                    // only happen when it returns without throwing.
                    rememberPassword.rememberPassword(viewModel.mail.value)
                    rememberPasswordTracker.trackResetPasswordSuccess(viewModel.mail.value)
                    // Tells other listeners on the event bus that a reset mail was requested.
                    broadcastEventBus.postEvent(BroadcastMessages.REMEMBER_PASSWORD_OK)
                    emitSuccess(RememberPasswordState.ShowRecoverPasswordConfirmation)
                } catch (t: RememberPasswordError) {
                    emitSuccess(RememberPasswordState.RememberPasswordLoaded)
                    emitSideEffect(RememberPasswordSideEffect.GenericError)
                    logUnknownException(t, UnknownException.Where.RememberPassword)
                    rememberPasswordTracker.trackServerError(viewModel.mail.value)
                }
            }
        }
    }

    /**
     * Returns either the same model or a copy whose mail field carries a single error. The
     * emptiness check comes first, so an empty mail gives Mandatory rather than WrongFormat; any
     * non-empty value that the ConstantsContact pattern does not match in full gives WrongFormat.
     */
    private fun validateMail(recoverPasswordUiModel: RecoverPasswordUiModel) =
        when {
            recoverPasswordUiModel.mail.value.isEmpty() -> {
                recoverPasswordUiModel.copy(
                    mail = recoverPasswordUiModel.mail.copy(
                        error = FormTextViewModel.Error.Mandatory
                    )
                )
            }

            recoverPasswordUiModel.mail.value.let {
                !Regex(ConstantsContact.REGEX_MAIL).matches(it)
            } -> {
                recoverPasswordUiModel.copy(
                    mail = recoverPasswordUiModel.mail.copy(
                        error = FormTextViewModel.Error.WrongFormat
                    )
                )
            }
            else -> recoverPasswordUiModel
        }

    /**
     * Sends a magic link to the typed mail without validating it or emitting Loading. Either's
     * fold routes a Left throwable to handleMagicLinkError and a Right to tracking plus navigation
     * with that mail.
     */
    fun onMagicLink(recoverPasswordUiModel: RecoverPasswordUiModel) {
        launch {
            magicLinkSendUseCase
                .execute(recoverPasswordUiModel.mail.value)
                .fold(::handleMagicLinkError) { _ ->
                    magicLinkTracker.trackMagicLinkFormSuccess()
                    // Wrapping the side effect in Unit.also makes this branch return Unit, which
                    // matches the error handler's type.
                    Unit.also {
                        emitSideEffect(
                            RememberPasswordSideEffect.NavigateToMagicLink(recoverPasswordUiModel.mail.value)
                        )
                    }
                }
        }
    }

    /**
     * Internet failures show the generic error without tracking; every other failure is shown as
     * the max attempts error and tracked as a server error.
     */
    private fun handleMagicLinkError(it: Throwable) {
        when {
            it.isInternetError() -> {
                emitSideEffect(RememberPasswordSideEffect.GenericError)
            }
            else -> {
                emitSideEffect(RememberPasswordSideEffect.MagicLinkMaxAttempsError)
                magicLinkTracker.trackMagicLinkFormError(EventMagicLink.MagicLinkFormError.ErrorReason.ServerError)
            }
        }
    }

    /**
     * Delegates straight to the confirmation navigator; no state or side effect is emitted.
     */
    fun openMail() {
        navigator.openMail()
    }

    /**
     * Screen arguments; omitted values default to an empty email and isMyAccount set to false.
     */
    data class Arguments(
        val initialEmail: String = "",
        val isMyAccount: Boolean = false
    )
}
