/*
 * Drives a single-entry email login screen. It first tries an automatic login with a stored
 * account, then handles manual password submission, magic-link sending and forgotten-password
 * requests. Results leave through two base view model calls: emitSideEffect for transient UI such
 * as errors and loading, and emitSuccess for navigation. A successful manual login fetches the
 * extended profile, saves the credentials and then routes to email validation or back, while
 * auto-login skips those steps. onViewShown must run first, because it sets the email that login
 * and magic-link calls read.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import arrow.core.Either.Left
import arrow.core.Either.Right
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.GetExtendedUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkSendUseCase
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ClearInputPasswordError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowDisabledUserError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowEmptyPasswordError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowGenericError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowInvalidPasswordError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowLoading
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowPasswordTooShortError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowRememberPassword
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect.ShowServerError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.data.datasource.throwable.DisabledUserErrorThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink
import timber.log.Timber

private const val EMAIL_VALIDATION_LOGIN_SOURCE = "email_validation_login"
/**
 * Passwords shorter than this are rejected locally. For example, a 7-character password yields
 * ShowPasswordTooShortError with no network call, while 8 characters goes on to login.
 */
private const val MIN_PASSWORD_LENGTH = 8

class SingleEntryLoginViewModel(
    private val loginService: LoginServiceApplication,
    private val loginTracker: LoginTracker,
    private val magicLinkTracker: MagicLinkTracker,
    private val magicLinkSendUseCase: MagicLinkSendUseCase,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker,
    private val getExtendedUserProfileUseCase: GetExtendedUserProfileUseCase,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val saveLoginInSmartLock: SaveAutoLoginCredentialsUseCase,
) : BaseViewModel<Nothing, SingleEntryLoginSideEffect, SingleEntryLoginSuccess>() {

    /**
     * Assigned only inside onViewShown's coroutine. doLogin and onSendMagicLinkEmailPressed read
     * it, so calling either before onViewShown throws UninitializedPropertyAccessException.
     */
    private lateinit var email: String

    /**
     * The email is assigned, the screen view is tracked and auto-login is attempted inside one
     * coroutine. That order guarantees the email is set before launchGoogleOneTap can reach
     * doLogin.
     */
    fun onViewShown(email: String) {
        launch {
            this@SingleEntryLoginViewModel.email = email
            loginTracker.trackLoginShowed()
            launchGoogleOneTap()
        }
    }

    /**
     * Only an Ok result logs in, using the saved account's password with isAutoLogin set to true.
     * A shown selector, a detached activity, a user cancel and an unavailable multiple selection
     * are ignored, which leaves the user on the form. Any exception, including one raised inside
     * doLogin, is caught and logged, so auto-login failures never reach the UI.
     */
    private suspend fun launchGoogleOneTap() {
        try {
            when (val accountResult = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> {
                    val password = accountResult.account.password
                    doLogin(password, isAutoLogin = true)
                }

                is LoadAccountResultDomainModel.AccountSelectorShown,
                LoadAccountResultDomainModel.ActivityDetached,
                LoadAccountResultDomainModel.CanceledByUser,
                LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable,
                    -> Unit

                is LoadAccountResultDomainModel.Error -> {
                    // error() throws an IllegalStateException carrying the message, which sends
                    // control to the catch below.
                    error(accountResult.message)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error launching Google One Tap")
        }
    }

    /**
     * The checks run in order before any network call. A blank password (empty or whitespace only)
     * shows ShowEmptyPasswordError. Otherwise, one shorter than MIN_PASSWORD_LENGTH shows the
     * too-short error. For example, eight spaces is reported as empty, "abc" as too short, and
     * "abcdefgh" clears the field error and logs in.
     */
    fun onLoginPressed(password: String) {
        launch {
            if (password.isBlank()) {
                emitSideEffect(ShowEmptyPasswordError)
                return@launch
            }

            if (password.length < MIN_PASSWORD_LENGTH) {
                emitSideEffect(ShowPasswordTooShortError)
                return@launch
            }

            emitSideEffect(ClearInputPasswordError)
            doLogin(password)
        }
    }

    /**
     * Manual and auto-login share this method. It emits ShowLoading and calls the login service
     * with the stored email. On Left it hands the throwable to handleError and stops. On Right it
     * tracks the sign-in, then either returns at once for auto-login or continues to the profile
     * check.
     */
    private suspend fun doLogin(password: String, isAutoLogin: Boolean = false) {
        emitSideEffect(ShowLoading)

        // Do login and track event
        val userLogged = when (val loginResult = loginService.doLogin(email, password)) {
            is Right -> {
                loginResult.value
            }

            is Left -> {
                handleError(loginResult.value)
                return
            }
        }

        // The logged user's userName is what the tracker receives as the user's email.
        with(userLogged) {
            loginTracker.trackUserSignedIn(
                userId = userId,
                userEmail = userName,
                provider = EventUser.SignedIn.Provider.Email,
            )
        }

        if (isAutoLogin) {
            // On auto-login we navigate to the previous screen without launching more stuff
            emitSuccess(SingleEntryLoginSuccess.GoBackFromAuthSuccess)
            return
        }

        // Retrieve extended user profile for checking email validation
        val profile = when (val profileResult = getExtendedUserProfileUseCase.getExtendedUserProfile()) {
            is Right -> profileResult.value
            is Left -> {
                // A profile failure is logged and shown as a generic error. The SmartLock save and
                // both navigation outcomes are skipped.
                Timber.e(profileResult.value, "Error retrieving extended user profile")
                emitSideEffect(ShowGenericError)
                return
            }
        }

        // Save credentials in SmartLock and log its result
        saveCredentialsInSmartLock(email, password)

        // An unvalidated email leads to the email validation screen with the login source tag. A
        // validated one ends the flow the same way auto-login does.
        if (!profile.isEmailValidated) {
            // User has not validated his email. Notify navigator to go to Email Validation
            emitSuccess(SingleEntryLoginSuccess.GoToEmailValidation(email, "email_validation_login"))
        } else {
            // Login successful & email validated. Notify navigator to finish
            emitSuccess(SingleEntryLoginSuccess.GoBackFromAuthSuccess)
        }
    }

    /**
     * Every Throwable is caught, so a failed credential save is only logged and doLogin still goes
     * on to navigation. A successful result is written at debug level.
     */
    private suspend fun saveCredentialsInSmartLock(email: String, password: String) {
        try {
            val smartLockResult = saveLoginInSmartLock.execute(email, password)
            Timber.d("Save in SmartLock result: $smartLockResult")
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Unexpected error when saving to SmartLock")
        }
    }

    /**
     * The magic link is sent to the stored email. Success tracks the form success and navigates to
     * the magic-link screen with that email. Failure goes to handleMagicLinkError.
     */
    fun onSendMagicLinkEmailPressed() {
        launch {
            emitSideEffect(ShowLoading)

            when (val result = magicLinkSendUseCase.execute(email)) {
                is Right -> {
                    magicLinkTracker.trackMagicLinkFormSuccess()
                    emitSuccess(SingleEntryLoginSuccess.GoToMagicLink(email))
                }

                is Left -> handleMagicLinkError(result.value)
            }
        }
    }

    /**
     * A network failure shows the internet message and records no tracking event. Any other
     * failure shows the server message and tracks a ServerError form error.
     */
    private fun handleMagicLinkError(it: Throwable) {
        if (it.isInternetError()) {
            emitSideEffect(ShowInternetError)
            return
        }

        emitSideEffect(ShowServerError)
        magicLinkTracker.trackMagicLinkFormError(EventMagicLink.MagicLinkFormError.ErrorReason.ServerError)
    }

    /**
     * Reads no email and launches no coroutine, so it works even before onViewShown.
     */
    fun onForgotPasswordPressed() {
        emitSideEffect(ShowRememberPassword)
    }

    /**
     * The internet check comes before type matching, so a network failure of any throwable type
     * shows the internet message. A pending registration is not treated as an error: it navigates
     * to consent acceptance with the exception's uid, registration token and new-user flag, and is
     * then tracked. Each remaining known type gets its own message and tracking, and unmatched
     * types fall through to the generic branch.
     */
    private fun handleError(error: Throwable) {
        if (error.isInternetError()) {
            emitSideEffect(ShowInternetError)
            loginTracker.trackInternetError(EventUser.SignedIn.Provider.Email)
            return
        }

        when (error) {
            is AccountPendingRegistrationException -> {
                val provider = EventUser.SignedIn.Provider.Email

                emitSuccess(
                    SingleEntryLoginSuccess.GoToAcceptConsents(
                        uid = error.uid,
                        regToken = error.regToken,
                        provider = provider.toString(),
                        isNewUser = error.isNewUser,
                    )
                )

                loginTracker.trackNeedAcceptConsentsError(provider)
            }

            is InvalidLoginOrPasswordThrowable -> {
                // Wrong credentials are tracked with the PASSWORD_OR_EMAIL reason before the
                // invalid-password message is shown.
                loginTracker.trackUserSignedInError(
                    reason = EventUser.SignedIn.ErrorReason.PASSWORD_OR_EMAIL,
                    provider = EventUser.SignedIn.Provider.Email,
                )
                emitSideEffect(ShowInvalidPasswordError)
            }

            is DisabledUserErrorThrowable -> {
                // A disabled account shows its own message and makes no tracking call.
                emitSideEffect(ShowDisabledUserError)
            }

            is BadGatewayErrorThrowable -> {
                // This branch and the five after it all show the same server message. They differ
                // only in which accountTracker method records the failure, each called with the
                // Email provider's trackingValue and the SignedIn event type.
                emitSideEffect(ShowServerError)
                accountTracker.trackBadGatewayErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is InternalServerErrorThrowable -> {
                emitSideEffect(ShowServerError)
                accountTracker.trackInternalServerErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is MethodNotAllowedErrorThrowable -> {
                emitSideEffect(ShowServerError)
                accountTracker.trackMethodNotAllowedErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is NotFoundErrorThrowable -> {
                emitSideEffect(ShowServerError)
                accountTracker.trackNotFoundErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is ConflictErrorThrowable -> {
                emitSideEffect(ShowServerError)
                accountTracker.trackConflictErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is UnauthorizedErrorThrowable -> {
                emitSideEffect(ShowServerError)
                accountTracker.trackUnauthorizedErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            is UnknownErrorThrowable -> {
                // Unlike the server branches above, an UnknownErrorThrowable shows the generic
                // message.
                emitSideEffect(ShowGenericError)
                accountTracker.trackUnknownErrorThrowable(
                    provider = EventUser.SignedIn.Provider.Email.trackingValue,
                    eventType = EventType.SignedIn,
                )
            }

            else -> {
                // An unmatched throwable is recorded three ways: a debug message with the error
                // and its cause, the shared unknown-exception logger tagged SignIn, and a generic
                // sign-in error event. The generic message is shown last.
                logMessageTracker.trackDebugMessage("Error in Login Pressed (SingleEntryLoginPresenter): $error, cause: ${error.cause}")
                logUnknownException(error, UnknownException.Where.SignIn)
                loginTracker.trackUserSignedInGenericError(EventUser.SignedIn.Provider.Email)
                emitSideEffect(ShowGenericError)
            }
        }
    }
}
