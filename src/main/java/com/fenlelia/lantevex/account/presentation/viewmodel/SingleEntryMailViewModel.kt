/*
 * Runs an email-first sign-in screen: on show, it checks whether a user is logged in and either
 * opens home or emits Loaded and tracks the view. Submitting an email checks it locally, then asks
 * whether the email exists, and emits a side effect that starts the login or the register flow. A
 * magic link code and token pair is exchanged for a logged-in user, and each kind of failure is
 * mapped to its own side effect and tracking call. The remaining methods complete an email
 * suggestion in a Compose text state or hand navigation to the auth router.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.core.util.PatternsCompat

import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MagicLinkTokenRevokedThrowable
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkLoginUseCase
import com.fenlelia.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.fenlelia.lantevex.account.ui.components.IS_EMAIL_REGEX
import com.fenlelia.lantevex.account.ui.components.PROVIDER_EMAIL_REGEX
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason.LINK_EXPIRED
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class SingleEntryMailViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val authRouter: AuthRouter,
    private val tracker: SingleEntryTracker,
    private val loginTracker: LoginTracker,
    private val userEmailExistsUseCase: UserEmailExistsUseCase,
    private val magicLinkLoginUseCase: MagicLinkLoginUseCase,
    private val magicLinkTracker: MagicLinkTracker,
    private val homeLauncher: HomeLauncher
) : BaseViewModel<Nothing, SingleEntryMailSideEffect, SingleEntryMailState>() {

    /**
     * Kept across calls to onContinueWithEmail and set to false by the first empty submission,
     * which gets FirstTimeEmptyEmailError; every later empty submission gets EmptyEmailError.
     * Nothing sets it back to true.
     */
    private var firstTimeClicked = true

    fun onViewShown(context: Context) {
        launch {
            val isLoggedIn = isUserLoggedUseCase.userIsLogged()
            // A logged-in user is sent home and the block ends there, so Loaded is not emitted and
            // the view is not tracked.
            if (isLoggedIn) {
                goToHome(context)
                return@launch
            }
            emitSuccess(SingleEntryMailState.Loaded)
            tracker.trackSingleEntryEmailViewed()
        }
    }

    fun onContinueWithEmail(email: String) {
        launch {

            // The checks run in order: empty, then format. Each failing check tracks the error,
            // emits a side effect and returns before Loading is emitted, so the screen state is
            // untouched on input errors.
            if (email.isEmpty() && firstTimeClicked) {
                firstTimeClicked = false
                tracker.trackEmptyEmailError()
                emitSideEffect(SingleEntryMailSideEffect.FirstTimeEmptyEmailError)
                return@launch
            }

            if (email.isEmpty()) {
                tracker.trackEmptyEmailError()
                emitSideEffect(SingleEntryMailSideEffect.EmptyEmailError)
                return@launch
            }

            // An email passes only if the whole string matches the platform email pattern, because
            // matches requires a full match rather than a match on part of the text.
            if (PatternsCompat.EMAIL_ADDRESS.toRegex().matches(email).not()) {
                tracker.trackInvalidEmailError()
                emitSideEffect(SingleEntryMailSideEffect.InvalidEmailError)
                return@launch
            }

            // From here the state stays Loading, and the lookup result reaches the view only as a
            // side effect carrying the email.
            emitSuccess(SingleEntryMailState.Loading)

            val exists = userEmailExistsUseCase.emailExists(email)
            if (exists) {
                emitSideEffect(SingleEntryMailSideEffect.ShowLoginFlow(email))
            } else {
                emitSideEffect(SingleEntryMailSideEffect.ShowRegisterFlow(email))
            }
        }
    }

    fun handleMagicLink(magicLinkCode: String, magicLinkToken: String) {
        launch {
            // If either the code or the token is empty, the block does nothing: no state change,
            // no side effect and no tracking.
            if (magicLinkCode.isNotEmpty() && magicLinkToken.isNotEmpty()) {
                emitSuccess(SingleEntryMailState.Loading)
                val result = magicLinkLoginUseCase.execute(magicLinkToken, magicLinkCode)
                // The first lambda receives the failure and the second receives the logged-in
                // user.
                result.fold(
                    { handleMagicLinkError(it) },
                    { onLoggedInByMagicLink(it) },
                )
            }
        }
    }

    private fun onLoggedInByMagicLink(user: UserLogged) {
        emitSideEffect(SingleEntryMailSideEffect.MagicLinkLoginSuccess)
        loginTracker.trackUserSignedIn(
            userId = user.userId,
            userEmail = user.userName,
            provider = Provider.MagicLink
        )
    }

    private fun handleMagicLinkError(error: Throwable) {
        // Loaded is emitted before the branch so that every failure path clears the Loading state
        // set in handleMagicLink.
        emitSuccess(SingleEntryMailState.Loaded)
        // Branches are tested top to bottom, so an error that counts as an internet error is
        // reported as such even if it also matches a later type.
        when {
            error.isInternetError() -> {
                emitSideEffect(SingleEntryMailSideEffect.InternetError)
                loginTracker.trackInternetError(Provider.MagicLink)
            }
            // An invalid-credentials error and a revoked-token error are handled alike: both are
            // tracked with LINK_EXPIRED and shown as MagicLinkInvalid.
            error is InvalidLoginOrPasswordThrowable ||
                    error is MagicLinkTokenRevokedThrowable -> {
                loginTracker.trackUserSignedInError(
                    reason = LINK_EXPIRED,
                    provider = Provider.MagicLink
                )
                emitSideEffect(SingleEntryMailSideEffect.MagicLinkInvalid)
            }
            error is AccountPendingRegistrationException -> {
                // The consents route and its tracking use Provider.Email, not MagicLink; the route
                // receives the provider's toString() text.
                val provider = Provider.Email
                emitSideEffect(
                    SingleEntryMailSideEffect.GoToAcceptConsents(
                        error.uid,
                        error.regToken,
                        provider.toString(),
                        error.isNewUser
                    )
                )
                loginTracker.trackNeedAcceptConsentsError(provider)
            }
            else -> {
                logUnknownException(error, UnknownException.Where.SignIn)
                emitSideEffect(SingleEntryMailSideEffect.GenericError)
                magicLinkTracker.trackMagicLinkFormError(EventMagicLink.MagicLinkFormError.ErrorReason.ServerError)
            }
        }
    }

    fun onProvidedEmailChanged(
        inputState: MutableState<String>,
        providedEmailSelected: String
    ) {
        if (IS_EMAIL_REGEX.matches(inputState.value)) {
            inputState.value = inputState.value.replace(PROVIDER_EMAIL_REGEX, providedEmailSelected)
        } else {
            inputState.value = inputState.value + providedEmailSelected
        }
    }

    /**
     * The title and URL are passed to the router unchanged.
     */
    fun onFacebookEmailErrorHelpClicked(helpFacebookLoginTitle: String, helpFacebookLoginUrl: String) {
        authRouter.goToFacebookEmailErrorHelp(helpFacebookLoginTitle, helpFacebookLoginUrl)
    }

    fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }

    fun goToContactSupport(helpContactSupportTitle: String, helpContactSupportUrl: String) {
        authRouter.goToContactSupport(helpContactSupportTitle, helpContactSupportUrl)
    }

    private fun goToHome(context: Context) {
        // Called only from onViewShown, when the user is already logged in.
        homeLauncher.startFrom(context, true)
    }

}
