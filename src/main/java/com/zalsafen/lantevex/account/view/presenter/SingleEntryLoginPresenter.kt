/*
 * Drives a login screen for an email that is already known, offering password login, an automatic
 * login attempt and a magic-link alternative. onCreate must run first because every login and
 * magic-link call reads the stored email. onViewShown tries the automatic login and then tracks
 * the screen, and onLoginPressed checks the password before calling doLogin. doLogin sends
 * failures to handleError, which picks a message and a tracking event per error type. A manual
 * login that succeeds also fetches the extended profile, saves the credentials and then picks the
 * next screen.
 */
package com.zalsafen.lantevex.account.view.presenter

import arrow.core.Either.Left
import arrow.core.Either.Right
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.AccountSelectorShown
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.ActivityDetached
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.CanceledByUser
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.Ok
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
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.zalsafen.lantevex.account.data.datasource.throwable.DisabledUserErrorThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.view.ui.singleentry.SingleEntryLoginView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink
import timber.log.Timber

/**
 * Every view call goes through a nullable view, so when no view is attached the UI updates are
 * skipped and the steps nested inside them do not run either.
 */
class SingleEntryLoginPresenter(
    private val loginService: LoginServiceApplication,
    private val loginTracker: LoginTracker,
    private val magicLinkTracker: MagicLinkTracker,
    private val magicLinkSendUseCase: MagicLinkSendUseCase,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val getExtendedUserProfileUseCase: GetExtendedUserProfileUseCase,
    private val saveLoginInSmartLock: SaveAutoLoginCredentialsUseCase
) : BaseCoroutinesPresenter<SingleEntryLoginView>() {

    /**
     * Set only by onCreate; reading it before that throws UninitializedPropertyAccessException in
     * doLogin or onSendMagicLinkEmailPressed.
     */
    private lateinit var email: String

    fun onCreate(email: String) {
        this.email = email
    }

    fun onViewShown() {
        // launchGoogleOneTap suspends until the retrieval, and any automatic login it starts, has
        // finished or failed, so trackLoginShowed is recorded only after that.
        launch {
            launchGoogleOneTap()
            loginTracker.trackLoginShowed()
        }
    }

    private suspend fun launchGoogleOneTap() {
        try {
            // Ok logs in with the retrieved password as an automatic login; Error throws
            // IllegalStateException through error(), which the catch below logs; the remaining
            // outcomes leave the screen as it is.
            when (val res = retrieveAutoLoginAccountUseCase.execute()) {
                is Ok -> doLogin(res.account.password, isAutoLogin = true)
                is LoadAccountResultDomainModel.Error -> error(res.message)
                is AccountSelectorShown,
                ActivityDetached,
                CanceledByUser,
                MultipleSelectionAccountNotAvailable -> Unit
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown from doLogin on the automatic path, so a failed
            // automatic login is only logged.
            Timber.e(e, "Error launching Google One Tap")
        }
    }

    // region Login
    fun onLoginPressed(password: String) {
        launch {
            view?.apply {
                // The blank check runs first: "   " shows the empty error, "abc" (length 3, below
                // 7) shows the too-short error, and any seven-character password continues.
                if (password.isBlank()) return@launch setShowEmptyPasswordError(true)
                if (password.length < PASSWORD_MIN_LENGTH) return@launch setShowPasswordTooShortError(
                    true
                )

                clearInputPasswordError()
                // Loading is switched off again by doLogin on success or by handleError on
                // failure.
                setLoading(true)
                doLogin(password)
            }
        }
    }

    private suspend fun doLogin(
        password: String,
        isAutoLogin: Boolean = false,
    ) {
        // A Left result goes to handleError, which also turns loading off; a Right result is
        // tracked as a sign-in before any further step.
        when (
            val it = loginService.doLogin(email, password)
        ) {
            is Left -> return handleError(it.value)

            is Right -> {
                val logged = it.value
                view?.setLoading(false)
                loginTracker.trackUserSignedIn(
                    userId = logged.userId,
                    userEmail = logged.userName,
                    Provider.Email
                )
                // An automatic login leaves at once, so it skips the profile fetch, the credential
                // saving and the email-validation check.
                if (isAutoLogin) {
                    view?.goBackFromAuthSuccess()
                    return
                }
            }
        }

        // If the profile cannot be loaded the failure is only logged; loading is already off and
        // no navigation happens, so the user stays on this screen.
        val extendedUserProfile = when (val either = getExtendedUserProfileUseCase.getExtendedUserProfile()) {
            is Left -> return Timber.e(either.value, "Error retrieving extended user profile")
            is Right -> either.value
        }

        // Reached only after a manual login with a loaded profile; failures here never block the
        // navigation below because saveCredentialsInSmartLock absorbs them.
        saveCredentialsInSmartLock(email, password)

        // A user whose email is not validated goes to the validation screen instead of leaving
        // with success.
        if (!extendedUserProfile.isEmailValidated) {
            view?.showEmailValidation()
        } else {
            view?.goBackFromAuthSuccess()
        }
    }

    private suspend fun saveCredentialsInSmartLock(
        email: String,
        password: String
    ) {
        // Catches Throwable, so any failure while saving is logged and never reaches doLogin.
        try {
            val result = saveLoginInSmartLock.execute(email = email, password = password)
            Timber.d("Save in SmartLock result: $result")
        } catch (e: Throwable) {
            Timber.e(e, "Unexpected error when saving to SmartLock")
        }
    }
    // endregion

    // region Magic link
    fun onSendMagicLinkEmailPressed() {
        launch {
            // On success the same email is passed on to the magic-link screen; any failure goes to
            // handleMagicLinkError.
            when (val it = magicLinkSendUseCase.execute(email)) {
                is Right -> {
                    magicLinkTracker.trackMagicLinkFormSuccess()
                    view?.navToMagicLink(email)
                }

                is Left -> handleMagicLinkError(it.value)
            }
        }
    }

    private fun handleMagicLinkError(it: Throwable) {
        view?.apply {
            // Internet failures show the internet error without tracking, and every other failure
            // is shown as the max-attempts error and tracked as a server error.
            if (it.isInternetError()) showInternetError()
            else {
                showMagicLinkMaxAttemptsError()
                magicLinkTracker.trackMagicLinkFormError(EventMagicLink.MagicLinkFormError.ErrorReason.ServerError)
            }
        }
    }
    // endregion

    // region Remember Password
    fun onForgotPasswordPressed() {
        view?.showRememberPassword()
    }
    // endregion

    // region error handling
    private fun handleError(error: Throwable) {
        // The branches are tested in order and the first match wins, so the internet check applies
        // before any type check. Because everything is inside view?.apply, no tracking happens
        // when no view is attached.
        view?.apply {
            setLoading(false)
            when {
                error.isInternetError() -> {
                    showInternetError()
                    loginTracker.trackInternetError(Provider.Email)
                }

                error is AccountPendingRegistrationException -> {
                    // The email provider name is passed as the provider so consent acceptance can
                    // resume this login.
                    navigateToAcceptConsents(
                        uid = error.uid,
                        regToken = error.regToken,
                        provider = Provider.Email.toString(),
                        isNewUser = error.isNewUser
                    )
                    loginTracker.trackNeedAcceptConsentsError(Provider.Email)
                }

                error is InvalidLoginOrPasswordThrowable -> {
                    loginTracker.trackUserSignedInError(
                        ErrorReason.PASSWORD_OR_EMAIL,
                        Provider.Email
                    )
                    setShowInvalidPasswordError(true)
                }

                // A disabled user gets a message but no tracking event.
                error is DisabledUserErrorThrowable -> setShowDisabledUserError(true)

                // The server-status errors from here through UnknownErrorThrowable are only
                // tracked; the user sees no message, and the only visible change is the end of
                // loading.
                error is BadGatewayErrorThrowable -> accountTracker
                    .trackBadGatewayErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is InternalServerErrorThrowable -> accountTracker
                    .trackInternalServerErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is MethodNotAllowedErrorThrowable -> accountTracker
                    .trackMethodNotAllowedErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is NotFoundErrorThrowable -> accountTracker
                    .trackNotFoundErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is ConflictErrorThrowable -> accountTracker
                    .trackConflictErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is UnauthorizedErrorThrowable -> accountTracker
                    .trackUnauthorizedErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                error is UnknownErrorThrowable -> accountTracker
                    .trackUnknownErrorThrowable(Provider.Email.trackingValue, EventType.SignedIn)

                else -> {
                    // The fallback branch logs the error and its cause as a debug message, records
                    // it as an unknown sign-in exception, tracks a generic error and shows the
                    // generic message.
                    val cause = error.cause
                    logMessageTracker.trackDebugMessage("Error in Login Pressed ($TAG): $error, cause: $cause")
                    logUnknownException(error, UnknownException.Where.SignIn)
                    loginTracker.trackUserSignedInGenericError(Provider.Email)
                    showGenericError()
                }
            }
        }
    }
    // endregion

    private companion object {
        /**
         * Checked by onLoginPressed after the blank check: a 6-character password is rejected and
         * a 7-character one is accepted.
         */
        const val PASSWORD_MIN_LENGTH = 7
        /**
         * Used only inside the fallback debug message in handleError.
         */
        const val TAG = "SingleEntryLoginPresenter"
    }
}
