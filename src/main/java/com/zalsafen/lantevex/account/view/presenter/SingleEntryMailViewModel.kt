/*
 * Runs the single-entry email screen. When the screen is shown, a logged-in user is sent home;
 * anyone else gets the Idle state. A typed email is checked and then routed to login or
 * registration. Magic-link query parameters are turned into a login attempt, and every failure
 * becomes a side effect plus a tracking event. Screen state (Idle or Loading) goes out through
 * emitSuccess, and one-off actions go out through emitSideEffect.
 */
package com.zalsafen.lantevex.account.view.presenter

import androidx.compose.runtime.MutableState
import androidx.core.util.PatternsCompat
import com.fenlelia.lantevex.account.ui.components.IS_EMAIL_REGEX
import com.fenlelia.lantevex.account.ui.components.PROVIDER_EMAIL_REGEX
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MagicLinkTokenRevokedThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.account.domain.usecase.MagicLinkLoginUseCase
import com.zalsafen.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.magiclink.model.containsMagicLinkKeys
import com.zalsafen.lantevex.account.magiclink.tracker.MagicLinkTracker
import com.zalsafen.lantevex.account.view.tracker.LoginTracker
import com.zalsafen.lantevex.account.view.tracker.SingleEntryTracker
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink.MagicLinkFormError
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class SingleEntryMailViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val authRouter: AuthRouter,
    private val tracker: SingleEntryTracker,
    private val loginTracker: LoginTracker,
    private val userEmailExistsUseCase: UserEmailExistsUseCase,
    private val magicLinkLoginUseCase: MagicLinkLoginUseCase,
    private val magicLinkTracker: MagicLinkTracker,
) : BaseViewModel<Nothing, SingleEntryMailSideEffect, SingleEntryMailState>() {

    fun onViewShown() {
        launch {
            // A logged-in user is sent home and the block ends there, so Idle is not emitted and
            // the view is not tracked.
            if (isUserLoggedUseCase.userIsLogged()) {
                authRouter.goToHome()
                return@launch
            }
            emitSuccess(SingleEntryMailState.Idle)
            tracker.trackSingleEntryEmailViewed()
        }
    }

    /**
     * The empty check comes before the format check, so an empty field reports EmptyEmailError and
     * never InvalidEmailError. Both failures return before Loading is emitted.
     */
    fun onContinueWithEmail(email: String) {
        launch {
            if (email.isEmpty()) {
                tracker.trackEmptyEmailError()
                emitSideEffect(SingleEntryMailSideEffect.EmptyEmailError)
                return@launch
            } else if (!email.matches(PatternsCompat.EMAIL_ADDRESS.toRegex())) {
                tracker.trackInvalidEmailError()
                emitSideEffect(SingleEntryMailSideEffect.InvalidEmailError)
                return@launch
            }
            // Loading is emitted only after the email passes both checks, before the possibly slow
            // existence lookup.
            emitSuccess(SingleEntryMailState.Loading)

            // Whether the address already exists decides the next step: existing emails get
            // ShowLoginFlow, new ones get ShowRegisterFlow, and both carry the email along.
            if (userEmailExistsUseCase.emailExists(email)) {
                emitSideEffect(SingleEntryMailSideEffect.ShowLoginFlow(email))
            } else {
                emitSideEffect(SingleEntryMailSideEffect.ShowRegisterFlow(email))
            }
        }
    }

    fun handleMagicLink(queryParams: Map<String, Any>?) {
        launch {
            // Missing parameters, or parameters without the magic-link keys, end the block before
            // Loading is emitted. Ordinary screen opens therefore leave the state untouched.
            queryParams ?: return@launch
            if (!queryParams.containsMagicLinkKeys()) return@launch

            // A missing or non-String value falls back to an empty string instead of failing the
            // cast.
            val uid = queryParams["gig_i_code"] as? String ?: ""
            val token = queryParams["gig_i_vToken"] as? String ?: ""

            emitSuccess(SingleEntryMailState.Loading)
            // The token is passed first and the uid second.
            val magicLinkResult = magicLinkLoginUseCase.execute(token, uid)

            // Left values go to handleMagicLinkError and Right values to onLoggedInByMagicLink, so
            // exactly one of them runs.
            magicLinkResult.fold(
                ifLeft = ::handleMagicLinkError
            ) { userLogged ->
                onLoggedInByMagicLink(userLogged)
            }
        }
    }

    /**
     * Clears the Loading state and records a sign-in with the MagicLink provider. No navigation or
     * side effect happens here.
     */
    private fun onLoggedInByMagicLink(user: UserLogged) {
        emitSuccess(SingleEntryMailState.Idle)

        loginTracker.trackUserSignedIn(
            user.userId,
            user.userName,
            Provider.MagicLink,
        )
    }

    private fun handleMagicLinkError(error: Throwable) {
        // Idle is emitted before any branch, so the Loading set in handleMagicLink is always
        // cleared.
        emitSuccess(SingleEntryMailState.Idle)
        when {
            // The network check runs first, so a connectivity failure is reported as InternetError
            // whatever its concrete type.
            error.isInternetError() -> {
                emitSideEffect(SingleEntryMailSideEffect.InternetError)
                loginTracker.trackInternetError(Provider.MagicLink)
            }

            // These four failure types are all tracked as LINK_EXPIRED and shown as
            // MagicLinkInvalid.
            error is MissingPasswordThrowable ||
                    error is LoginFailThrowable ||
                    error is InvalidLoginOrPasswordThrowable ||
                    error is MagicLinkTokenRevokedThrowable -> {
                loginTracker.trackUserSignedInError(
                    ErrorReason.LINK_EXPIRED,
                    Provider.MagicLink,
                )
                emitSideEffect(SingleEntryMailSideEffect.MagicLinkInvalid)
            }

            error is AccountPendingRegistrationException -> {
                // The consent screen receives Provider.Email as a string, and the same value is
                // tracked.
                val provider = Provider.Email
                emitSideEffect(
                    SingleEntryMailSideEffect.GoToAcceptConsents(
                        uid = error.uid,
                        token = error.regToken,
                        provider = provider.toString(),
                        isNewUser = error.isNewUser,
                    ),
                )
                loginTracker.trackNeedAcceptConsentsError(provider)
            }

            else -> {
                // Any other failure is logged as unknown under SignIn, shown as GenericError and
                // tracked as a ServerError form error.
                logUnknownException(error, UnknownException.Where.SignIn)
                emitSideEffect(SingleEntryMailSideEffect.GenericError)
                magicLinkTracker.trackMagicLinkFormError(MagicLinkFormError.ErrorReason.ServerError)
            }
        }
    }

    fun onProvidedEmailChanged(inputState: MutableState<String>, providedEmailSelected: String) {
        if (inputState.value.matches(IS_EMAIL_REGEX)) {
            inputState.value = inputState.value.replace(PROVIDER_EMAIL_REGEX, providedEmailSelected)
        } else {
            inputState.value = "" + inputState.value + providedEmailSelected
        }
    }

    fun onFacebookEmailErrorHelpClicked() {
        authRouter.goToFacebookEmailErrorHelp()
    }

    fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }
}
