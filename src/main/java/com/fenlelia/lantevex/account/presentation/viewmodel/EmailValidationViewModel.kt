/*
 * Drives the email validation screen: on display it either validates a token passed in or only
 * records that the screen was shown. Resending the email and validating a token each run in a
 * launched coroutine and report the outcome to the screen as EmailSent, EmailValidated or
 * EmailError side effects.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.SendValidationEmailUseCase
import com.fenlelia.lantevex.account.domain.usecase.ValidateEmailUseCase
import com.fenlelia.lantevex.account.presentation.tracker.EmailValidationTracker
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

public class EmailValidationViewModel(
    private val sendValidationEmailUseCase: SendValidationEmailUseCase,
    private val emailValidationTracker: EmailValidationTracker,
    private val validateEmailUseCase: ValidateEmailUseCase,
) : BaseViewModel<Nothing, EmailValidationSideEffect, Nothing>() {

    public fun onViewShown(formName: String, emailValidationToken: String?) {
        // A null, empty or whitespace-only token skips validation and counts as a plain view of
        // the screen; the !! on the next line relies on this check.
        if (emailValidationToken.isNullOrBlank().not()) {
            validateEmail(emailValidationToken!!)
        } else {
            emailValidationTracker.trackEmailValidationShowed(
                formName = formName
            )
        }
    }

    public fun onOpenEmailClicked() {
        emailValidationTracker.trackEmailValidationOpenEmail()
    }

    public fun onResendEmailClicked() {
        launch {
            emailValidationTracker.trackEmailValidationResendEmail()

            sendValidationEmailUseCase.sendValidationEmail().fold(
                {
                    // Only server errors and unauthorized responses get a tracked error label; any
                    // other failure is not tracked, but every failure still emits EmailError
                    // below.
                    if (it is InternalServerErrorThrowable) {
                        emailValidationTracker.trackResendEmailError(SERVER_ERROR)
                    } else if (it is ApiError.ClientError4XX.UnauthorizedError) {
                        emailValidationTracker.trackResendEmailError(UNLOGGED_USER_ERROR)
                    }
                    emitSideEffect(EmailValidationSideEffect.EmailError)
                },
                {
                    emitSideEffect(EmailValidationSideEffect.EmailSent)
                }
            )
        }
    }

    public fun onEmailValidationClosed() {
        emailValidationTracker.trackEmailValidationClosed()
    }

    private fun validateEmail(token: String) {
        launch {
            // Unlike the resend path, a failed validation emits EmailError without any tracker
            // call.
            validateEmailUseCase.validateEmail(token).fold(
                {
                    emitSideEffect(EmailValidationSideEffect.EmailError)
                },
                {
                    emitSideEffect(EmailValidationSideEffect.EmailValidated)
                }
            )
        }
    }
}

/**
 * Labels passed to trackResendEmailError to tell the two tracked failure kinds apart.
 */
private const val SERVER_ERROR: String = "server_error"

private const val UNLOGGED_USER_ERROR: String = "unlogged_user"
