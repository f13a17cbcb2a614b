/*
 * Drives an email-and-password sign-up screen, answering the view through side effects for
 * short-lived UI changes and success states for moves to other screens. A submit first runs a
 * chain of password checks that stops at the first failed rule, and only then calls the register
 * use case, which returns an Either. A Left goes to error handling that picks a tracking event and
 * shows an error. A Right saves the credentials for auto-login, tracks the sign-up and asks for
 * email validation. Clicks on the legal links go straight to the navigator.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.AddUserThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.RegisterIdentifierExistsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.RegisterUserUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.RegisterUserTracker
import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.fenlelia.lantevex.account.ui.components.MIN_PASSWORD_LENGTH
import com.fenlelia.lantevex.account.ui.components.SPECIAL_CHARACTERS_REGEX
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import timber.log.Timber

/**
 * Source tag sent along with the email in the ShowEmailValidation success.
 */
private const val EMAIL_VALIDATION_LOGIN_SOURCE = "email_validation_login"

/**
 * The first type argument of BaseViewModel is Nothing, so no value can ever be emitted through
 * that slot; all output is side effects and success states.
 */
class SingleEntryRegisterViewModel(
    private val registerUserUseCase: RegisterUserUseCase,
    private val registerUserTracker: RegisterUserTracker,
    private val saveLoginInSmartLock: SaveAutoLoginCredentialsUseCase,
    private val tracker: SingleEntryTracker,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker,
    private val legalConditionsNavigator: LegalConditionsNavigator
) : BaseViewModel<Nothing, SingleEntryRegisterSideEffect, SingleEntryRegisterSuccess>() {

    /**
     * Tracks the impression, then emits Loaded; nothing is fetched first.
     */
    fun onViewShown() {
        tracker.trackRegisterShown()
        emitSuccess(SingleEntryRegisterSuccess.Loaded)
    }

    /**
     * All checks run inside the launched coroutine, and each failed rule emits its own side effect
     * and returns before any network call. Order decides which error shows: if it meets the
     * minimum length, "password1" passes the lowercase check and stops at MissingUppercase, never
     * reaching the digit or special-character checks. The email itself is not validated here.
     */
    fun onCreateAccountPressed(email: String, password: String) {
        launch {
            // isBlank is true for both empty and whitespace-only input, so "   " reports the empty
            // error rather than the too-short error.
            if (password.isBlank()) {
                emitSideEffect(SingleEntryRegisterSideEffect.ShowEmptyPasswordError)
                return@launch
            }
            if (password.length < MIN_PASSWORD_LENGTH) {
                emitSideEffect(SingleEntryRegisterSideEffect.ShowPasswordTooShortError)
                return@launch
            }
            // indexOfFirst returns -1 when no character matches, so a negative index means the
            // rule is unmet; the same test is used for uppercase and digits.
            if (password.indexOfFirst { it.isLowerCase() } < 0) {
                emitSideEffect(SingleEntryRegisterSideEffect.MissingLowercase)
                return@launch
            }
            if (password.indexOfFirst { it.isUpperCase() } < 0) {
                emitSideEffect(SingleEntryRegisterSideEffect.MissingUppercase)
                return@launch
            }
            if (password.indexOfFirst { it.isDigit() } < 0) {
                emitSideEffect(SingleEntryRegisterSideEffect.MissingNumber)
                return@launch
            }
            // containsMatchIn needs one match anywhere in the password, not a match of the whole
            // string.
            if (!SPECIAL_CHARACTERS_REGEX.containsMatchIn(password)) {
                emitSideEffect(SingleEntryRegisterSideEffect.MissingSpecialCharacters)
                return@launch
            }

            // The previous password error is cleared only after every rule passes, then loading is
            // shown for the request.
            emitSideEffect(SingleEntryRegisterSideEffect.OnClearPasswordError)
            emitSideEffect(SingleEntryRegisterSideEffect.ShowLoading)

            val name = email.substringBefore("@")
            val registerUser = RegisterUserDomainModel(
                name = name,
                mail = email,
                password = password
            )

            // Both branches hide the loading indicator before handling the result, so it is gone
            // on error and on success alike.
            registerUserUseCase.registerUser(registerUser).fold(
                ifLeft = {
                    emitSideEffect(SingleEntryRegisterSideEffect.HideLoading)
                    onRegisterError(it)
                },
                ifRight = {
                    emitSideEffect(SingleEntryRegisterSideEffect.HideLoading)
                    onRegistered(it, email, password)
                }
            )
        }
    }

    /**
     * Checks internet errors first, then two known domain errors that return early. Every other
     * throwable is logged as unknown, tracked by its type and ends in the generic error at the
     * bottom, so each path emits exactly one error side effect.
     */
    private fun onRegisterError(throwable: Throwable) {
        if (throwable.isInternetError()) {
            emitSideEffect(SingleEntryRegisterSideEffect.ShowInternetError)
            registerUserTracker.trackInternetError()
            return
        }
        // AddUserThrowable emits ShowGenericError itself and returns, so it never reaches the
        // shared emit at the end.
        when (throwable) {
            is AddUserThrowable -> {
                logMessageTracker.trackDebugMessage(
                    "Error in Register Pressed -> AddUserThrowable (SingleEntryRegisterPresenter): ${throwable.message}, cause: ${throwable.cause}"
                )
                Timber.d(throwable.messageErrorFC)
                registerUserTracker.trackUserSignedUpServerError()
                emitSideEffect(SingleEntryRegisterSideEffect.ShowGenericError)
                return
            }
            is RegisterIdentifierExistsThrowable -> {
                registerUserTracker.trackUserSignedUpExistingEmailError()
                emitSideEffect(SingleEntryRegisterSideEffect.ShowErrorIdentifierExists)
                return
            }
            else -> {
                logUnknownException(throwable, UnknownException.Where.SignUp)
                // This inner when only picks the tracking event; no branch returns, so every case
                // falls through to ShowGenericError.
                when (throwable) {
                    is BadGatewayErrorThrowable -> {
                        // Each status-specific tracker call gets the email provider value and the
                        // SignedUp event type.
                        accountTracker.trackBadGatewayErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is InternalServerErrorThrowable -> {
                        accountTracker.trackInternalServerErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is MethodNotAllowedErrorThrowable -> {
                        accountTracker.trackMethodNotAllowedErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is NotFoundErrorThrowable -> {
                        accountTracker.trackNotFoundErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is ConflictErrorThrowable -> {
                        accountTracker.trackConflictErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is UnauthorizedErrorThrowable -> {
                        accountTracker.trackUnauthorizedErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    is UnknownErrorThrowable -> {
                        accountTracker.trackUnknownErrorThrowable(
                            EventUser.SignedUp.Provider.Email.trackingValue,
                            EventType.SignedUp
                        )
                    }
                    else -> {
                        // Throwables outside the listed types get a debug message and the same
                        // server-error event as AddUserThrowable.
                        logMessageTracker.trackDebugMessage(
                            "Error in Register Pressed (SingleEntryRegisterPresenter): ${throwable.message}, cause: ${throwable.cause}"
                        )
                        registerUserTracker.trackUserSignedUpServerError()
                    }
                }
            }
        }
        emitSideEffect(SingleEntryRegisterSideEffect.ShowGenericError)
    }

    /**
     * Runs in a new coroutine; the save finishes before the sign-up is tracked and before the
     * email validation success is emitted.
     */
    private fun onRegistered(user: UserLogged, email: String, password: String) {
        launch {
            saveCredentialsInSmartLock(email, password)
            registerUserTracker.trackUserSignedUp(user.userId, user.userName)
            emitSuccess(SingleEntryRegisterSuccess.ShowEmailValidation(email, EMAIL_VALIDATION_LOGIN_SOURCE))
        }
    }

    /**
     * Catching Throwable means a failed save is only logged and does not stop the sign-up from
     * completing.
     */
    private suspend fun saveCredentialsInSmartLock(email: String, password: String) = try {
        val smartLockResult = saveLoginInSmartLock.execute(email, password)
        Timber.d("Save in SmartLock result: $smartLockResult")
    } catch (exception: Throwable) {
        Timber.e(exception, "Unexpected error when saving to SmartLock")
    }

    /**
     * Both legal links open screens through the navigator without tracking or state changes.
     */
    fun onPrivacyPolicyClicked() {
        legalConditionsNavigator.openPrivacyTerms()
    }

    fun onLegalNoticeClicked() {
        legalConditionsNavigator.openLegalConditions()
    }
}
