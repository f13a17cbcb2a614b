/*
 * Drives social sign-in with Google or Facebook for a SocialLoginView. A button press turns on
 * loading, records the click and asks the view to start the provider flow. The view then reports
 * the provider's outcome back through one of the callback methods. A successful provider result is
 * exchanged through SocialAuthenticationUseCase inside a coroutine, and the Either it returns
 * routes to signed-in, a consent screen, an account-link screen or a sign-in error. Thrown
 * failures go to handleError, which separates internet errors from server errors and tracks them;
 * every view call is null-safe, so nothing is shown when no view is attached.
 */
package com.zalsafen.lantevex.account.view.presenter

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.usecase.IsOtpEnabledUseCase
import com.fenlelia.lantevex.account.domain.usecase.SocialAuthenticationUseCase
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.tracker.AuthenticationWallTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.zalsafen.lantevex.abtestingbase.feature.LinkAccountsOTPFeature
import com.zalsafen.lantevex.account.data.datasource.throwable.BadGatewayErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ConflictErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InternalServerErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MethodNotAllowedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.NotFoundErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnauthorizedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.model.SocialLoginDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.view.tracker.SocialLoginTracker
import com.zalsafen.lantevex.account.view.ui.SocialLoginView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.fenlelia.lantevex.user.domain.UserLogged
import timber.log.Timber

/**
 * Keeps no state of its own: view and launch come from BaseCoroutinesPresenter, and each handler
 * works only from its argument and the injected collaborators.
 */
class SocialLoginPresenter(
    private val socialAuthenticationUseCase: SocialAuthenticationUseCase,
    private val tracker: SocialLoginTracker,
    private val linkAccountsOTPFeature: LinkAccountsOTPFeature,
    private val authenticationWallTracker: AuthenticationWallTracker,
    private val debugMessageTracker: DebugMessageTracker,
    private val isOtpEnabledUseCase: IsOtpEnabledUseCase
) : BaseCoroutinesPresenter<SocialLoginView>() {

    /**
     * Loading stays on after this returns; only a later callback (info received, failed, unknown
     * error or canceled) turns it off, so the view has to deliver one of them.
     */
    fun onSignInWithGooglePressed() {
        view?.setLoading(true)
        tracker.trackSocialAuthClicked(SocialLoginProvider.GOOGLE)
        view?.startGoogleSignIn()
    }

    /**
     * Same sequence as the Google press, tagged FACEBOOK for tracking.
     */
    fun onSignInWithFacebookPressed() {
        view?.setLoading(true)
        tracker.trackSocialAuthClicked(SocialLoginProvider.FACEBOOK)
        view?.startFacebookSignIn()
    }

    /**
     * The OTP check runs before authentication inside the same try, so an exception from either
     * call reaches handleError tagged GOOGLE, and loading is cleared there.
     */
    fun onGoogleInfoReceived(response: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) {
        launch {
            // Set again inside the coroutine so the spinner covers the whole server exchange,
            // whatever state the press left it in.
            view?.setLoading(true)
            try {
                val userToLogin = SocialLoginDomainModel.Google(response.serverAuthCode)
                val authenticationUseCaseResponse = isOtpEnabledUseCase.execute(response.email)
                // Only Right(true) counts as enabled. A Left from the check and a Right(false)
                // both give false; for example, Left(error) sends a link-accounts case to the
                // plain screen, not the OTP one.
                val otpEnabled = authenticationUseCaseResponse == Either.Right(true)

                // The OTP flow needs both the per-email check and the feature flag. If either is
                // off, an account to link opens the link screen without OTP.
                val withOtp = otpEnabled && linkAccountsOTPFeature.isEnabled()
                // The provider name and token are taken from the domain model built from
                // serverAuthCode, not from the response directly.
                val result = socialAuthenticationUseCase.authenticateUser(
                    userToLogin.provider.providerName,
                    userToLogin.token
                )

                // Cleared before branching, so every outcome screen appears without the spinner;
                // thrown errors skip this line and are cleared in handleError instead.
                view?.setLoading(false)
                when (result) {
                    is Either.Right -> onSocialLoggedIn(result.value, SocialLoginProvider.GOOGLE)
                    is Either.Left -> when (val error = result.value) {
                        is SocialAuthenticationUseCase.SocialAuthenticationError.NeedAcceptConsents -> {
                            // Tracked before the screen is shown; the model wraps uid, regToken,
                            // GOOGLE's provider name and isNewUser from the error.
                            tracker.trackNeedAcceptConsentsError(SocialLoginProvider.GOOGLE)
                            val completeRegisterModel = AcceptRegistrationConsentsRequestPresentationModel(error.uid, error.regToken, SocialLoginProvider.GOOGLE.providerName, error.isNewUser)
                            val completeRegisterPresentationModel = CompleteRegisterPresentationModel(completeRegisterModel)
                            view?.showAcceptConsents(completeRegisterPresentationModel)
                        }
                        is SocialAuthenticationUseCase.SocialAuthenticationError.NeedLinkAccounts -> if (!withOtp) {
                            // Plain link screen, used when withOtp is false; it gets the email,
                            // auth token and provider name from the error.
                            val linkAccountsModel = LinkAccountsPresentationModel(error.email, error.authToken, SocialLoginProvider.GOOGLE.providerName)
                            view?.showLinkAccounts(linkAccountsModel)
                        } else {
                            // OTP link screen, carrying the same three fields as the plain model.
                            val linkRequestModel = LinkAccountsWithOTPPresentationModel(error.email, error.authToken, SocialLoginProvider.GOOGLE.providerName)
                            view?.showLinkAccountsWithOTP(linkRequestModel)
                        }
                        // A disabled account only shows the generic sign-in error; nothing is
                        // tracked for it.
                        SocialAuthenticationUseCase.SocialAuthenticationError.AccountDisabled -> view?.showSignInError()
                    }
                }
            } catch (throwable: Throwable) {
                handleError(throwable, SocialLoginProvider.GOOGLE)
            }
        }
    }

    /**
     * Mirrors the Google path without the OTP check, so a link-accounts result here always opens
     * the plain link screen.
     */
    fun onFacebookInfoReceived(response: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) {
        launch {
            view?.setLoading(true)
            try {
                val user = SocialLoginDomainModel.Facebook(response.serverAuthCode)
                val result = socialAuthenticationUseCase.authenticateUser(user.provider.providerName, user.token)
                 // As in the Google path, loading is cleared before any outcome is shown.
                 view?.setLoading(false)
                when (result) {
                    is Either.Right -> onSocialLoggedIn(result.value, SocialLoginProvider.FACEBOOK)
                    is Either.Left -> when (val error = result.value) {
                        is SocialAuthenticationUseCase.SocialAuthenticationError.NeedAcceptConsents -> {
                            tracker.trackNeedAcceptConsentsError(SocialLoginProvider.FACEBOOK)
                            val completeRegisterModel = AcceptRegistrationConsentsRequestPresentationModel(error.uid, error.regToken, SocialLoginProvider.FACEBOOK.providerName, error.isNewUser)
                            val completeRegisterPresentationModel = CompleteRegisterPresentationModel(completeRegisterModel)
                            view?.showAcceptConsents(completeRegisterPresentationModel)
                        }
                        is SocialAuthenticationUseCase.SocialAuthenticationError.NeedLinkAccounts -> {
                            val linkAccountsModel = LinkAccountsPresentationModel(error.email, error.authToken, SocialLoginProvider.FACEBOOK.providerName)
                            view?.showLinkAccounts(linkAccountsModel)
                        }
                        SocialAuthenticationUseCase.SocialAuthenticationError.AccountDisabled -> view?.showSignInError()
                    }
                }
            } catch (throwable: Throwable) {
                handleError(throwable, SocialLoginProvider.FACEBOOK)
            }
        }
    }

    /**
     * Runs only for thrown exceptions, never for Left results, which the callers handle
     * themselves.
     */
    private fun handleError(throwable: Throwable, socialLoginProvider: SocialLoginProvider) {
        view?.setLoading(false)
        // An internet error shows its own message and stops there: no logUnknownException and no
        // generic sign-in error.
        if (throwable.isInternetError()) {
            view?.showInternetError()
            tracker.trackInternetError(socialLoginProvider)
        } else {
            // Each known server throwable is recorded on the authentication wall tracker with the
            // provider name and EventType.SocialSignedIn. Only throwables matching none of them
            // send a debug message and trackSocialAuthFailed.
            when {
                throwable is BadGatewayErrorThrowable -> {
                    authenticationWallTracker.trackBadGatewayErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is InternalServerErrorThrowable -> {
                    authenticationWallTracker.trackInternalServerErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is MethodNotAllowedErrorThrowable -> {
                    authenticationWallTracker.trackMethodNotAllowedErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is NotFoundErrorThrowable -> {
                    authenticationWallTracker.trackNotFoundErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is ConflictErrorThrowable -> {
                    authenticationWallTracker.trackConflictErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is UnauthorizedErrorThrowable -> {
                    authenticationWallTracker.trackUnauthorizedErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                throwable is UnknownErrorThrowable -> {
                    authenticationWallTracker.trackUnknownErrorThrowable(socialLoginProvider.providerName, EventType.SocialSignedIn)
                }
                else -> {
                    val message = throwable.message
                    // The message, cause and provider name are put into one string, because this
                    // is the only record of throwables that match no known type.
                    debugMessageTracker.trackDebugMessage("Error in Google/Facebook info received (SocialLoginPresenter): $message, cause: ${throwable.cause}, provider: ${socialLoginProvider.providerName}")
                    tracker.trackSocialAuthFailed(socialLoginProvider)
                }
            }
            // Reached for every non-internet throwable, the typed server errors included, so each
            // one is logged under the Social location and ends on the same sign-in error screen.
            logUnknownException(throwable, UnknownException.Where.Social)
            view?.showSignInError()
        }
    }

    /**
     * Tracks userId, userName and provider before telling the view; this is the only path that
     * calls onSignedIn.
     */
    private fun onSocialLoggedIn(userLogged: UserLogged, socialLoginProvider: SocialLoginProvider) {
        tracker.trackSocialAuthSignedInSuccess(userLogged.userId, userLogged.userName, socialLoginProvider)
        view?.onSignedIn()
    }

    /**
     * The provider flow failed before any server call, so there is no result to route; loading is
     * cleared, the failure is logged and tracked, and the generic error is shown.
     */
    fun onSignInWithGoogleFailed() {
        view?.setLoading(false)
        Timber.e("Unrecoverable error signing in with Google")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.GOOGLE)
        view?.showSignInError()
    }

    /**
     * Facebook counterpart of onSignInWithGoogleFailed, with the same steps.
     */
    fun onSignInWithFacebookFailed() {
        view?.setLoading(false)
        Timber.e("Unrecoverable error signing in with Facebook")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.FACEBOOK)
        view?.showSignInError()
    }

    /**
     * Same steps as a Google provider failure, except that the error's message is written to the
     * log.
     */
    fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) {
        view?.setLoading(false)
        Timber.e("Error signing in with Google: ${unknownError.message}")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.GOOGLE)
        view?.showSignInError()
    }

    /**
     * Cancelling only clears loading: nothing is tracked and no error is shown.
     */
    fun onSignInCanceled() {
        view?.setLoading(false)
    }
}
