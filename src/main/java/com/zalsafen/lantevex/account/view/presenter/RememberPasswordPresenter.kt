/*
 * Drives the forgot-password screen: it fills the email field from launch arguments, reports
 * screen views to the tracker, and validates the entered email before requesting a reset.
 * Validation returns a copy of the UI model with a field error attached, and that copy is sent
 * back to the view when it is not valid. Otherwise a coroutine calls the use case, then updates
 * tracking, the event bus and the view. The view is nullable, so each view update is skipped when
 * no view is attached.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.zalsafen.lantevex.account.domain.usecase.RememberPasswordUseCase
import com.zalsafen.lantevex.account.domain.usecase.throwable.RememberPasswordError
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.recoverpassword.model.RecoverPasswordUiModel
import com.zalsafen.lantevex.account.view.model.FormTextViewModel
import com.zalsafen.lantevex.account.view.tracker.RememberPasswordTracker
import com.zalsafen.lantevex.account.view.ui.RememberPasswordView
import com.zalsafen.lantevex.base.constants.ConstantsContact
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import kotlin.text.Regex

class RememberPasswordPresenter(
    private val rememberPassword: RememberPasswordUseCase,
    private val rememberPasswordTracker: RememberPasswordTracker,
    private val broadcastEventBus: BroadcastEventBus
) : BaseCoroutinesPresenter<RememberPasswordView>() {

    data class Arguments(
        val initialEmail: String = ""
    )

    fun onLoad(arguments: Arguments) {
        /**
         * Arguments defaults to an empty string, so the view receives "" when no email was passed.
         */
        view?.setEmail(arguments.initialEmail)
    }

    fun onViewShown() {
        rememberPasswordTracker.trackForgotPasswordViewed()
        rememberPasswordTracker.trackForgotPasswordShowed()
    }

    fun onRememberPassword(viewModel: RecoverPasswordUiModel) {
        // Validation works on a copy, and the original viewModel is still read below for the mail
        // value, which validation leaves unchanged.
        val model = validateMail(viewModel)
        if (!model.isValid()) {
            view?.showErrors(model)
        } else {
            // Loading is switched on before the coroutine starts, and the success path and each
            // catch branch switch it off again.
            view?.setLoading(true)

            launch {
                try {
                    rememberPassword.rememberPassword(viewModel.mail.value)
                    view?.setLoading(false)
                    rememberPasswordTracker.trackResetPasswordSuccess(viewModel.mail.value)
                    // The success event is posted after loading is cleared and before the
                    // confirmation is shown.
                    broadcastEventBus.postEvent(BroadcastMessages.REMEMBER_PASSWORD_OK)
                    view?.showRecoverPasswordConfirmation()
                } catch (error: RememberPasswordError) {
                    view?.setLoading(false)
                    view?.showGenericError()
                    // Only a RememberPasswordError reaches this branch, which shows a generic
                    // message, logs the error and tracks it as a server error.
                    logUnknownException(error, UnknownException.Where.RememberPassword)
                    rememberPasswordTracker.trackServerError(viewModel.mail.value)
                } catch (throwable: Throwable) {
                    // Any other failure only hides the loading state and is propagated
                    view?.setLoading(false)
                    throw throwable
                }
            }
        }
    }

    private fun validateMail(recoverPasswordUiModel: RecoverPasswordUiModel): RecoverPasswordUiModel {
        var model = recoverPasswordUiModel
        when {
            // Emptiness is checked first, so "" gets Mandatory rather than WrongFormat, and only
            // non-empty input is matched against the regex.
            recoverPasswordUiModel.mail.value.isEmpty() -> model = model.copy(mail = recoverPasswordUiModel.mail.copy(error = FormTextViewModel.Error.Mandatory))
            !Regex(ConstantsContact.REGEX_MAIL).matches(recoverPasswordUiModel.mail.value) -> model = model.copy(mail = recoverPasswordUiModel.mail.copy(error = FormTextViewModel.Error.WrongFormat))
        }
        // When neither case matches, the input model is returned unchanged.
        return model
    }
}
