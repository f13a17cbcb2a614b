/*
 * Drives the single-entry email screen. It sends logged-in users home, checks a typed email, and
 * opens the login or the registration flow depending on whether the address already has an
 * account. It also completes sign-in from magic link parameters, sorting failures into internet,
 * expired-link, pending-consent and generic cases, each with its own view message and tracking
 * event. Work runs inside launch from BaseCoroutinesPresenter and reaches the screen through the
 * nullable view, which each flow reads before touching the screen.
 */
package com.zalsafen.lantevex.account.view.presenter

import androidx.compose.runtime.MutableState
import androidx.core.util.PatternsCompat
import com.fenlelia.lantevex.account.ui.components.IS_EMAIL_REGEX
import com.fenlelia.lantevex.account.ui.components.PROVIDER_EMAIL_REGEX
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MagicLinkTokenRevokedThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkLoginUseCase
import com.fenlelia.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.magiclink.model.containsMagicLinkKeys
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.zalsafen.lantevex.account.view.ui.singleentry.SingleEntryMailView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink.MagicLinkFormError
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlin.text.Regex

class SingleEntryMailPresenter(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val authRouter: AuthRouter,
    private val tracker: SingleEntryTracker,
    private val loginTracker: LoginTracker,
    private val userEmailExistsUseCase: UserEmailExistsUseCase,
    private val magicLinkLoginUseCase : MagicLinkLoginUseCase,
    private val magicLinkTracker: MagicLinkTracker
) : BaseCoroutinesPresenter<SingleEntryMailView>() {

    fun onViewShown() {
        launch {
            // A logged-in user is sent home and the block ends there, so the view is not tracked.
            if (isUserLoggedUseCase.userIsLogged()) {
                authRouter.goToHome()
                return@launch
            }
            tracker.trackSingleEntryEmailViewed()
        }
    }

    fun onContinueWithEmail(email: String) {
        launch {
            // Reading the view once at the start means a detached view stops the flow before any
            // tracking or validation runs.
            val view = view ?: return@launch

            // Empty input gets its own error and event before the pattern check, so an empty
            // string never reaches the invalid-email branch.
            if (email.isEmpty()) {
                tracker.trackEmptyEmailError()
                view.setShowEmptyEmailError(true)
                return@launch
            }

            val emailPattern = PatternsCompat.EMAIL_ADDRESS.toRegex()
            if (!emailPattern.matches(email)) {
                tracker.trackInvalidEmailError()
                view.setShowInvalidEmailError(true)
                return@launch
            }

            // Loading starts and the old input error is cleared only after the address passes both
            // checks.
            view.setLoading(true)
            view.clearInputEmailError()

            val userEmailExists = userEmailExistsUseCase.emailExists(email)
            // Loading is switched off before branching, so whichever flow opens starts with it
            // hidden.
            view.setLoading(false)

            // An existing address opens login and any other result opens registration, both with
            // the typed email.
            if (userEmailExists) {
                view.showSingleEntryLoginFlow(email)
            } else {
                view.showSingleEntryRegisterFlow(email)
            }
        }
    }

    fun handleMagicLink(map: Map<String, Any>?) {
        launch {
            val params = map ?: return@launch
            // Parameters without the magic link keys are ignored, so loading is never shown for
            // them.
            if (!params.containsMagicLinkKeys()) return@launch

            // A missing or non-string value becomes an empty string, so the use case is still
            // called instead of the flow stopping.
            val code = params["gig_i_code"] as? String ?: ""
            val vToken = params["gig_i_vToken"] as? String ?: ""

            view?.setLoading(true)
            // fold sends the left side to error handling and the right side, the logged user, to
            // the success path, and both of them turn loading off.
            magicLinkLoginUseCase.execute(vToken, code).fold(
                ifLeft = { handleMagicLinkError(it) },
                ifRight = { onLoggedInByMagicLink(it) }
            )
        }
    }

    /**
     * A social sign-in only closes the screen; nothing is tracked here.
     */
    fun onSocialLoggedIn() {
        view?.goBack()
    }

    private fun onLoggedInByMagicLink(marketLogged: UserLogged) {
        view?.setLoading(false)
        // The sign-in is recorded with the MagicLink provider before the screen closes.
        loginTracker.trackUserSignedIn(
            marketLogged.userId,
            marketLogged.userName,
            SignedIn.Provider.MagicLink
        )
        view?.goBack()
    }

    private fun handleMagicLinkError(throwable: Throwable) {
        // If the view is gone, nothing is shown and no event is tracked, not even for unknown
        // errors.
        val view = view ?: return
        view.setLoading(false)

        // Branches are tried in order, so anything isInternetError accepts is reported as an
        // internet error before the type checks run.
        when {
            throwable.isInternetError() -> {
                view.showInternetError()
                loginTracker.trackInternetError(provider = SignedIn.Provider.MagicLink)
            }

            throwable is MissingPasswordThrowable
                    || throwable is LoginFailThrowable
                    || throwable is InvalidLoginOrPasswordThrowable
                    || throwable is MagicLinkTokenRevokedThrowable  -> {
                // All four login failure types are shown and tracked as an expired link.
                loginTracker.trackUserSignedInError(reason = SignedIn.ErrorReason.LINK_EXPIRED, provider = SignedIn.Provider.MagicLink)
                view.showMagicLinkInvalid()
            }

            throwable is AccountPendingRegistrationException -> {
                val uid = throwable.uid
                val regToken = throwable.regToken
                // The consent screen receives the Email provider as text, and the same provider is
                // tracked, although sign-in came from a magic link.
                val partial = SignedIn.Provider.Email

                view.navigateToAcceptConsents(uid, regToken, partial.toString())
                loginTracker.trackNeedAcceptConsentsError(partial)
            }

            else -> {
                // Any other throwable is logged as unknown under SignIn, shown as a generic error
                // and tracked as a magic link form server error.
                logUnknownException(throwable, UnknownException.Where.SignIn)
                view.showGenericError()
                magicLinkTracker.trackMagicLinkFormError(
                    reason = MagicLinkFormError.ErrorReason.ServerError
                )
            }
        }
    }

    // Replaces the provider part of an already complete email, otherwise appends the selected provider.
    fun onProvidedEmailChanged(
        inputState: MutableState<String>,
        providedEmailSelected: String
    ) {
        val emailValue = inputState.value
        if (IS_EMAIL_REGEX.matches(emailValue)) {
            inputState.value = PROVIDER_EMAIL_REGEX.replace(emailValue, providedEmailSelected)
        } else {
            inputState.value += providedEmailSelected
        }
    }

}
