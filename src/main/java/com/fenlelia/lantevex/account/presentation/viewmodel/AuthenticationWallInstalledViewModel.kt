/*
 * Drives the authentication wall: it turns UI events into tracking calls, navigation through
 * AuthRouter and LegalConditionsNavigator, and the state, side-effect and error emissions
 * inherited from AuthenticationWallViewModel. For social sign-in, a Google or Facebook auth code
 * is sent to socialAuthenticationUseCase, which succeeds or asks for either consent acceptance or
 * account linking; thrown exceptions go to handleError. The consents screen then calls
 * onContinueAcceptConsentsPressed, and linking runs sendOtp or resendOtp and then linkAccounts
 * with the code. The authToken and provider fields carry values from the Google link-accounts
 * branch into the OTP requests. Data-layer throwables are mapped type by type to tracker events,
 * with a different EventType per flow.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import androidx.core.util.PatternsCompat
import com.fenlelia.lantevex.account.domain.usecase.AcceptRegistrationConsentsUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.domain.usecase.SocialAuthenticationUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.mapper.AcceptRegistrationConsentsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.fenlelia.lantevex.account.presentation.tracker.AuthenticationWallTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.data.datasource.throwable.BadGatewayErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ConflictErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.EmailNotProvidedThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ForbiddenAccessThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InternalServerErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MethodNotAllowedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.NotFoundErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.TooManyRequestsThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnauthorizedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.model.SocialLoginDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.AuthScreenType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.user.domain.model.UserLogged
import timber.log.Timber

/**
 * Work that calls use cases runs inside launch, and results reach the view only through
 * emitSuccess, emitSideEffect and emitError. Several handlers therefore only track and emit, or
 * only track, without changing any stored state.
 */
class AuthenticationWallInstalledViewModel constructor(
    private val tracker: AuthenticationWallTracker,
    private val authRouter: AuthRouter,
    private val socialAuthenticationUseCase: SocialAuthenticationUseCase,
    private val linkAccountsTracker: LinkAccountsTracker,
    private val acceptRegistrationConsentsUseCase: AcceptRegistrationConsentsUseCase,
    private val acceptRegistrationConsentsTracker: AcceptRegistrationConsentsTracker,
    private val acceptRegistrationConsentsRequestPresentationDomainMapper: AcceptRegistrationConsentsRequestPresentationDomainMapper,
    private val legalConditionsNavigator: LegalConditionsNavigator,
    private val userEmailExistsUseCase: UserEmailExistsUseCase,
    private val linkAccountsOtpUseCase: LinkAccountsOtpUseCase,
    private val sendOtpCodeUseCase: SendOtpCodeUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
    private val debugMessageTracker: DebugMessageTracker,
) : AuthenticationWallViewModel() {

    /**
     * Only the NeedLinkAccounts branch of onGoogleInfoReceived writes this. It is read by
     * sendOtpWithLanguage as the accessToken of OtpSent, and keeps its initial value until that
     * branch has run.
     */
    private var authToken: String = ""
    /**
     * Provider name stored alongside authToken by the Google link-accounts branch. resendOtp and
     * sendOtp pass it to the tracker, and sendOtpWithLanguage puts it into OtpSent.
     */
    private var provider: String = ""

    /**
     * Tracks the benefits page under the screen tag carried by benefitsType, then emits the same
     * AuthenticationWallShown state that onSignInCanceled uses to return the wall to its shown
     * state.
     */
    override fun onShown(benefitsType: BenefitsType) {
        tracker.trackBenefitsPageShown(benefitsType.taggingScreen)
        emitSuccess(AuthenticationWallState.AuthenticationWallShown)
    }

    /**
     * Only tracking is done here; the link-accounts screen itself is opened through
     * goToLinkAccounts.
     */
    override fun onLinkAccountsShown(provider: String) {
        linkAccountsTracker.trackLinkAccountsViewed(provider)
    }

    override fun onIntroduceOTPShown(provider: String) {
        linkAccountsTracker.trackIntroduceOtpViewed(provider)
    }

    override fun onAcceptRegistrationConsentsShown(provider: String) {
        acceptRegistrationConsentsTracker.trackCompleteRegisterViewed(provider)
    }

    override fun onRememberPasswordPressed(email: String) {
        authRouter.showRememberPassword(email)
    }

    /**
     * Handles the continue button on the consents screen. The click is tracked even when the legal
     * checkbox is unticked, so a click with the check disabled is recorded before returning early.
     */
    override fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean
    ) {
        // clickWithCheckDisabled is the negation of the acceptance flag, so an unticked box is
        // tracked as true.
        acceptRegistrationConsentsTracker.trackContinueAcceptConsentsClicked(
            provider = acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
            clickWithCheckDisabled = !areLegalConditionsAccepted
        )
        // Without accepted legal conditions nothing else happens: no Loading state and no request.
        if (!areLegalConditionsAccepted) return
        // Loading is emitted before launch, so the view enters the loading state synchronously on
        // the click.
        emitSuccess(AuthenticationWallState.Loading)
        // A Left result is rethrown into the catch below, so both thrown exceptions and Left
        // values reach managerError through a single path.
        launch {
            try {
                // The presentation model is mapped to the domain request before the call. On
                // Right, isNewUser picks the signed-up or the signed-in success event, and
                // AcceptRegisterConsentsSuccess is emitted after either event.
                acceptRegistrationConsentsUseCase.acceptConsents(
                    acceptRegistrationConsentsRequestPresentationDomainMapper.map(acceptRegistrationConsentsRequestPresentationModel)
                ).fold(
                    ifRight = { userLog ->
                        if (acceptRegistrationConsentsRequestPresentationModel.isNewUser) {
                            // getSocialLoginProvider turns the stored provider string back into
                            // the enum value to read its providerName. It throws if the string
                            // matches no entry.
                            tracker.trackSocialAuthSignedUpSuccess(
                                userId = userLog.userId,
                                userName = userLog.userName,
                                provider = getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName
                            )
                        } else {
                            tracker.trackSocialAuthSignedInSuccess(
                                userId = userLog.userId,
                                userName = userLog.userName,
                                provider = getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName
                            )
                        }
                        emitSuccess(AuthenticationWallState.AcceptRegisterConsentsSuccess)
                    }, ifLeft = { handleError ->
                        throw handleError
                    }
                )
            } catch (error: Throwable) {
                // The string is converted to a SocialLoginProvider and back to its providerName,
                // so managerError receives the same provider name that the model carries.
                managerError(
                    error,
                    getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName,
                    acceptRegistrationConsentsRequestPresentationModel.isNewUser
                )
            }
        }
    }

    /**
     * Maps a failure of the accept-consents request to tracking and UI output. Each HTTP-style
     * throwable is tracked with EventType.SignedUp whether or not the user is new. Any other
     * throwable sends a debug message and a server-error event that does take isNewUser into
     * account.
     */
    private fun managerError(error: Throwable, provider: String, isNewUser: Boolean) {
        when (error) {
            is EmailNotProvidedThrowable -> {
                // A missing email is the only case that leaves early. It shows a dedicated side
                // effect instead of the AcceptRegisterConsentsFailed state and is not logged with
                // Timber.
                tracker.trackEmailNotProvidedThrowable()
                emitSideEffect(AuthenticationWallSideEffect.EmailNotProvidedError)
                return
            }

            is BadGatewayErrorThrowable -> {
                // Tracked here with EventType.SignedUp; the other branches below follow the same
                // pattern for their own error types.
                tracker.trackBadGatewayErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is InternalServerErrorThrowable -> {
                tracker.trackInternalServerErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is NotFoundErrorThrowable -> {
                tracker.trackNotFoundErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is ConflictErrorThrowable -> {
                tracker.trackConflictErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is UnauthorizedErrorThrowable -> {
                tracker.trackUnauthorizedErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is UnknownErrorThrowable -> {
                tracker.trackUnknownErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }

            is MethodNotAllowedErrorThrowable -> {
                tracker.trackMethodNotAllowedErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp
                )
            }
            else -> {
                // The debug message contains the error, its cause and the provider, which lets
                // failures that match none of the typed branches be told apart.
                debugMessageTracker.trackDebugMessage(
                    message = "Error in Continue Accept consents (AuthenticationWallInstalledViewModel): ${error}, cause: ${error.cause}, provider: ${provider}"
                )
                acceptRegistrationConsentsTracker.trackSocialAuthServerError(
                    provider = provider,
                    isNewUser = isNewUser
                )
            }
        }
        // This line is reached by every branch except EmailNotProvidedThrowable. The failure is
        // logged and the view gets AcceptRegisterConsentsFailed in every such case.
        Timber.e(error, "Could not accept consents")
        emitSuccess(AuthenticationWallState.AcceptRegisterConsentsFailed)
    }

    /**
     * Closing the consents screen counts both as a dismissal and as a need-to-accept-consents
     * error. The dismissal event takes the normalised providerName, while the error event takes
     * the raw provider string.
     */
    override fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean) {
        acceptRegistrationConsentsTracker.trackAcceptConsentsDismissed(
            provider = getSocialLoginProvider(provider).providerName
        )
        acceptRegistrationConsentsTracker.trackNeedAcceptConsentsError(provider, isNewUser)
        emitSuccess(AuthenticationWallState.AcceptRegisterConsentsDismissed)
    }

    override fun onGoToLegalNoticePressed() {
        legalConditionsNavigator.openLegalConditions()
    }

    override fun onGoToPrivacyPolicyPressed() {
        legalConditionsNavigator.openPrivacyTerms()
    }

    /**
     * Continuing without an email leads straight to the plain login screen.
     */
    override fun onContinueWithoutEmailPressed() {
        authRouter.showLogin()
    }

    override fun showScreen(screen: AuthScreenType) {
    }

    /**
     * Looks up the enum entry whose providerName equals value exactly. Because first is used, an
     * unmatched string such as a differently cased name throws NoSuchElementException instead of
     * returning null.
     */
    private fun getSocialLoginProvider(value: String): SocialLoginProvider {
        return SocialLoginProvider.entries.first { it.providerName == value }
    }

    /**
     * The email is checked in order: empty, then the PatternsCompat email pattern, then whether
     * the account exists. For example, a string of spaces is not empty, so it reaches the pattern
     * check and gets OnWrongEmailFormatError instead of OnBlankEmailIntroduced.
     */
    override fun onContinueWithEmailPressed(email: String) {
        launch {
            when {
                email.isEmpty() -> emitSideEffect(AuthenticationWallSideEffect.OnBlankEmailIntroduced)
                // matches requires the whole string to fit the pattern, so an address followed by
                // extra characters is rejected.
                !PatternsCompat.EMAIL_ADDRESS.toRegex().matches(email) -> emitSideEffect(AuthenticationWallSideEffect.OnWrongEmailFormatError)
                // Only this branch suspends, and only when the email format is valid. Existing
                // accounts go to the login screen and new ones to the register screen, both with
                // the same request code and the email prefilled.
                userEmailExistsUseCase.emailExists(email) -> authRouter.showLoginForResult(10026, email = email)
                else -> authRouter.showRegisterForResult(10026, email)
            }
        }
    }

    /**
     * The click is tracked before the side effect asks the view to start the Google sign-in flow.
     * The result comes back through onGoogleInfoReceived or one of the failure callbacks.
     */
    override fun onSignInWithGooglePressed() {
        tracker.trackSocialAuthClicked(SocialLoginProvider.GOOGLE)
        emitSideEffect(AuthenticationWallSideEffect.StartGoogleSignIn)
    }

    override fun onSignInWithFacebookPressed() {
        tracker.trackSocialAuthClicked(SocialLoginProvider.FACEBOOK)
        emitSideEffect(AuthenticationWallSideEffect.StartFacebookSignIn)
    }

    /**
     * Authenticates with the Google server auth code. On success it hands over to
     * onSocialLoggedIn. A Left asks for consents or for account linking, and only the linking case
     * also stores authToken and provider for the later OTP calls.
     */
    override fun onGoogleInfoReceived(response: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) {
        launch {
            emitSuccess(AuthenticationWallState.Loading)
            try {
                // Inside run, provider and token resolve to the members of the Google domain model
                // and not to this class's provider field; that is why the assignments below need
                // the this@ qualifier.
                SocialLoginDomainModel.Google(response.serverAuthCode).run {
                    socialAuthenticationUseCase.authenticateUser(provider.providerName, token)
                        .fold(
                            ifRight = { userLogged ->
                                onSocialLoggedIn(
                                    user = userLogged,
                                    socialLoginProvider = SocialLoginProvider.GOOGLE
                                )
                            },
                            ifLeft = { socialAuthenticationError ->
                                when (socialAuthenticationError) {
                                    is SocialAuthenticationUseCase.SocialAuthenticationError.NeedAcceptConsents -> {
                                        // The consents model takes the uid, registration token and
                                        // new-user flag from the error, with the provider fixed to
                                        // Google. That model is later passed back to
                                        // onContinueAcceptConsentsPressed.
                                        emitSideEffect(
                                            AuthenticationWallSideEffect.NeedAcceptRegisterConsents(
                                                viewModel = AcceptRegistrationConsentsRequestPresentationModel(
                                                    socialAuthenticationError.uid,
                                                    socialAuthenticationError.regToken,
                                                    SocialLoginProvider.GOOGLE.providerName,
                                                    isNewUser = socialAuthenticationError.isNewUser
                                                )
                                            )
                                        )
                                    }
                                    is SocialAuthenticationUseCase.SocialAuthenticationError.NeedLinkAccounts -> {
                                        // Stored here because sendOtpWithLanguage has no other way
                                        // to obtain the token and provider when it builds OtpSent.
                                        this@AuthenticationWallInstalledViewModel.authToken = socialAuthenticationError.authToken
                                        this@AuthenticationWallInstalledViewModel.provider = socialAuthenticationError.provider
                                        emitSideEffect(
                                            AuthenticationWallSideEffect.NeedLinkAccounts(
                                                viewModel = LinkAccountsPresentationModel(
                                                    email = socialAuthenticationError.email,
                                                    authToken = socialAuthenticationError.authToken,
                                                    provider = SocialLoginProvider.GOOGLE.providerName,
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        )
                }
            } catch (error: Throwable) {
                // Only thrown exceptions reach this handler; Left values are handled inside fold
                // above.
                handleError(error, SocialLoginProvider.GOOGLE)
            }
        }
    }

    /**
     * Same flow as onGoogleInfoReceived with the Facebook auth code and provider. In its
     * NeedLinkAccounts branch only the side effect is emitted, and authToken and provider are not
     * assigned.
     */
    override fun onFacebookInfoReceived(response: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) {
        launch {
            emitSuccess(AuthenticationWallState.Loading)
            try {
                // As in the Google handler, provider and token inside run refer to the Facebook
                // domain model's members.
                SocialLoginDomainModel.Facebook(response.serverAuthCode).run {
                    socialAuthenticationUseCase.authenticateUser(
                        provider.providerName,
                        token
                    ).fold(
                        ifRight = { userLogged ->
                            onSocialLoggedIn(
                                user = userLogged,
                                socialLoginProvider = SocialLoginProvider.FACEBOOK
                            )
                        },
                        ifLeft = { socialAuthenticationError ->
                            when (socialAuthenticationError) {
                                is SocialAuthenticationUseCase.SocialAuthenticationError.NeedAcceptConsents -> {
                                    emitSideEffect(
                                        AuthenticationWallSideEffect.NeedAcceptRegisterConsents(
                                            viewModel = AcceptRegistrationConsentsRequestPresentationModel(
                                                socialAuthenticationError.uid,
                                                socialAuthenticationError.regToken,
                                                socialLoginProvider = SocialLoginProvider.FACEBOOK.providerName,
                                                isNewUser = socialAuthenticationError.isNewUser
                                            )
                                        )
                                    )
                                }
                                is SocialAuthenticationUseCase.SocialAuthenticationError.NeedLinkAccounts -> {
                                    // The link-accounts model carries the email and authToken from
                                    // the error, with FACEBOOK's providerName as the provider.
                                    emitSideEffect(
                                        AuthenticationWallSideEffect.NeedLinkAccounts(
                                            viewModel = LinkAccountsPresentationModel(
                                                email = socialAuthenticationError.email,
                                                authToken = socialAuthenticationError.authToken,
                                                provider = SocialLoginProvider.FACEBOOK.providerName
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            } catch (error: Throwable) {
                handleError(error, SocialLoginProvider.FACEBOOK)
            }
        }
    }

    /**
     * Internet failures emit NetworkError and a dedicated tracking event and stop there. Every
     * other error is tracked by type with EventType.SignedIn, logged as an unknown social
     * exception, and shown as SignInError with its message and cause.
     */
    private fun handleError(error: Throwable, socialLoginProvider: SocialLoginProvider) {
        when {
            error.isInternetError() -> {
                // In this branch the error is emitted before it is tracked, and
                // logUnknownException is not called.
                emitError(
                    AuthenticationWallErrorState.NetworkError
                )
                tracker.trackInternetError(
                    provider = socialLoginProvider
                )
            }
            else -> {
                when (error) {
                    is BadGatewayErrorThrowable -> {
                        tracker.trackBadGatewayErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is InternalServerErrorThrowable -> {
                        tracker.trackInternalServerErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is NotFoundErrorThrowable -> {
                        tracker.trackNotFoundErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is ConflictErrorThrowable -> {
                        tracker.trackConflictErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is UnauthorizedErrorThrowable -> {
                        tracker.trackUnauthorizedErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is UnknownErrorThrowable -> {
                        tracker.trackUnknownErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }

                    is MethodNotAllowedErrorThrowable -> {
                        tracker.trackMethodNotAllowedErrorThrowable(
                            socialLoginProvider.providerName,
                            EventType.SignedIn
                        )
                    }
                    else -> {
                        // The debug message names both providers because handleError serves the
                        // Google and the Facebook handlers; the actual provider is appended at the
                        // end.
                        debugMessageTracker.trackDebugMessage(
                            message = "Error in Google/Facebook info received: ${error}, cause: ${error.cause}, provider: ${socialLoginProvider.providerName}"
                        )
                        tracker.trackSocialAuthFailed(
                            provider = socialLoginProvider
                        )

                    }
                }

                // This runs for every non-internet error, including the typed ones tracked above,
                // before the error is shown.
                error.logUnknownException(
                    where = UnknownException.Where.Social
                )

                // The message is built from error.message and error.cause, so either can appear as
                // null in the text.
                emitError(
                    AuthenticationWallErrorState.SignInError(
                        msg = "Social login error: ${error.message}, caused by: ${error.cause}"
                    )
                )
            }
        }
    }

    /**
     * Shared success path of both social handlers. Unlike the accept-consents and link-accounts
     * paths, it does not call applyUserSessionUseCase.
     */
    private fun onSocialLoggedIn(
        user: UserLogged,
        socialLoginProvider: SocialLoginProvider,
    ) {
        tracker.trackSocialAuthSignedInSuccess(
            userId = user.userId,
            userName = user.userName,
            provider = socialLoginProvider.providerName
        )
        emitSuccess(AuthenticationWallState.SocialLoginSuccess)
    }

    /**
     * Called when the Google flow cannot recover. It logs, tracks a provider failure and shows a
     * fixed SignInError message without calling any use case.
     */
    override fun onSignInWithGoogleFailed() {
        Timber.e("Unrecoverable error signing in with Google")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.GOOGLE)
        emitError(
            AuthenticationWallErrorState.SignInError(
                msg = "Unrecoverable error signing in with Google"
            )
        )
    }

    override fun onSignInWithFacebookFailed() {
        Timber.e("Unrecoverable error signing in with Facebook")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.FACEBOOK)
        emitError(
            AuthenticationWallErrorState.SignInError(
                msg = "Unrecoverable error signing in with Facebook"
            )
        )
    }

    /**
     * Differs from onSignInWithGoogleFailed only in that the provider's own message is added to
     * the log and to the shown error.
     */
    override fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) {
        Timber.e("Error signing in with Google: ${unknownError.message}")
        tracker.trackSocialAuthProviderFailed(SocialLoginProvider.GOOGLE)
        emitError(
            AuthenticationWallErrorState.SignInError(
                msg = "Error signing in with Google: ${unknownError.message}"
            )
        )
    }

    /**
     * Cancelling either provider flow returns the view to the shown state, with no tracking and no
     * error.
     */
    override fun onSignInCanceled() {
        emitSuccess(AuthenticationWallState.AuthenticationWallShown)
    }

    /**
     * resendOtp and sendOtp differ only in the tracked event; both then run the same
     * language-aware send.
     */
    override fun resendOtp(email: String) {
        launch {
            tracker.trackReSendOtpClicked(provider)
            sendOtpWithLanguage(email)
        }
    }

    override fun sendOtp(email: String) {
        launch {
            tracker.trackSendOtpClicked(provider)
            sendOtpWithLanguage(email)
        }
    }

    /**
     * The current language is loaded first so that the code is sent with its languageCode. On
     * success OtpSent combines the returned vToken and the email with the stored authToken and
     * provider. A too-many-requests failure gets its own side effect, and any other failure gets
     * OtpError.
     */
    private suspend fun sendOtpWithLanguage(email: String) {
        val language = getLanguageUseCase.load()
        sendOtpCodeUseCase.execute(email = email, language = language.languageCode).fold(
            ifRight = { otpResponse ->
                emitSuccess(
                    AuthenticationWallState.OtpSent(
                        vToken = otpResponse.vToken,
                        email = email,
                        accessToken = authToken,
                        provider = provider
                    )
                )
            },
            ifLeft = { error ->
                if (error is TooManyRequestsThrowable) {
                    emitSideEffect(AuthenticationWallSideEffect.TooManyOtpRequestsError)
                } else {
                    emitSideEffect(AuthenticationWallSideEffect.OtpError)
                }
            }
        )
    }

    /**
     * Checks the code length, then calls the link use case with the vToken from OtpSent. It uses
     * the provider and authToken passed in, not the stored fields. On success the session is
     * applied before LinkAccountsCompleted is emitted, so the user session is already set when the
     * view reacts.
     */
    override fun linkAccounts(
        vToken: String,
        otp: String,
        provider: String,
        authToken: String,
        fromLink: Boolean
    ) {
        launch {
            // The click is tracked before validation, so even codes rejected for length are
            // counted.
            tracker.trackContinueWithOtpClicked(provider, fromLink)
            when {
                // Codes shorter than 6 characters never reach the server. For example, "12345"
                // gives IncorrectOrExpiredOtp at once, while "1234567" passes this check and goes
                // to the use case.
                otp.length < 6 -> {
                    emitSideEffect(AuthenticationWallSideEffect.IncorrectOrExpiredOtp)
                }
                else -> {
                    linkAccountsOtpUseCase.execute(vToken, otp, provider, authToken).fold(
                        ifRight = { userLog ->
                            tracker.trackSocialAuthSignedInSuccess(
                                userLog.userId,
                                userLog.userName,
                                provider
                            )
                            applyUserSessionUseCase.applyUserSession(userLog)
                            emitSuccess(AuthenticationWallState.LinkAccountsCompleted)
                        },
                        ifLeft = { error ->
                            if (error is BadGatewayErrorThrowable || error is InternalServerErrorThrowable) {
                                // Bad gateway and internal server errors count as server errors;
                                // every other failure is tracked as an incorrect code. The typed
                                // when below then adds its own tracking or side effects.
                                tracker.trackLinkAccountFailed(provider, "server_error")
                            } else {
                                tracker.trackLinkAccountFailed(provider, "incorrect_code_link_account")
                            }

                            when (error) {
                                is MissingPasswordThrowable -> {
                                    emitSideEffect(AuthenticationWallSideEffect.OnMissingPassword)
                                }

                                is LoginFailThrowable -> {
                                    emitSideEffect(AuthenticationWallSideEffect.OnLoginFailed)
                                }

                                is InvalidLoginOrPasswordThrowable,
                                is ForbiddenAccessThrowable,
                                -> {
                                    // An invalid password and forbidden access get the same
                                    // handling. Here the raw provider string must match an enum
                                    // providerName, or getSocialLoginProvider throws.
                                    linkAccountsTracker.trackWrongPassword(getSocialLoginProvider(provider))
                                    emitSideEffect(AuthenticationWallSideEffect.OnInvalidPassword)
                                }

                                is BadGatewayErrorThrowable -> {
                                    // The HTTP-style branches in this method use
                                    // EventType.SocialSignedIn and take the raw provider string,
                                    // not the enum value.
                                    tracker.trackBadGatewayErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is InternalServerErrorThrowable -> {
                                    tracker.trackInternalServerErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is NotFoundErrorThrowable -> {
                                    tracker.trackNotFoundErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is ConflictErrorThrowable -> {
                                    tracker.trackConflictErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is UnauthorizedErrorThrowable -> {
                                    tracker.trackUnauthorizedErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is UnknownErrorThrowable -> {
                                    tracker.trackUnknownErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }

                                is MethodNotAllowedErrorThrowable -> {
                                    tracker.trackMethodNotAllowedErrorThrowable(
                                        provider,
                                        EventType.SocialSignedIn
                                    )
                                }
                                else -> {
                                    // Any error that matches none of the typed branches is sent as
                                    // a debug message and shown as a generic error before being
                                    // tracked and logged.
                                    debugMessageTracker.trackDebugMessage(
                                        message = "Error in Continue Link Accounts (AuthenticationWallInstalledViewModel): ${error}, cause: ${error.cause}, provider: ${provider}"
                                    )
                                    emitSideEffect(AuthenticationWallSideEffect.OnGenericError)
                                    tracker.trackLinkAccountFailed(provider, "server_error")
                                    Timber.e(error, "Could not link accounts")
                                }
                            }

                            emitSideEffect(AuthenticationWallSideEffect.IncorrectOrExpiredOtp)
                        }
                    )
                }
            }
        }
    }

    /**
     * Only routes to the link-accounts screen with the given arguments; no state is stored here.
     */
    override fun goToLinkAccounts(
        arguments: LinkAccountsArguments,
    ) {
        authRouter.showLinkAccounts(arguments)
    }

    override fun onFacebookEmailErrorHelpClicked() {
        authRouter.goToFacebookEmailErrorHelp()
    }

    override fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }
}

/**
 * Holds the same text passed to trackLinkAccountFailed in linkAccounts for failures other than
 * server errors.
 */
private const val LINK_ACCOUNT_INVALID_LINK = "incorrect_code_link_account"
/**
 * Holds the same text passed to trackLinkAccountFailed in linkAccounts for bad gateway and
 * internal server errors.
 */
private const val LINK_ACCOUNT_SERVER_ERROR = "server_error"
/**
 * Equals the length threshold checked in linkAccounts before the OTP is sent to the use case.
 */
private const val MIN_OTP_LENGTH = 6
