/*
 * Handles the account actions: email entry, Google and Facebook sign-in, accepting registration
 * consents, linking a social account to an existing one with a one-time code, and logout. Handlers
 * report to the view through the three channels of the base class: side effects for prompts and
 * navigation, success states for finished flows, and error states for failures. Most of the work
 * runs in coroutines started with launch. Social sign-in reaches onGoogleInfoReceived or
 * onFacebookInfoReceived. Their Left results branch to consents, a disabled account or account
 * linking; the linking branch stores authToken and provider for the OTP-sending path. Sign-in
 * failures go through handleError and consent failures through managerError; each tracks the error
 * type before emitting an error state.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import android.app.Activity
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.core.util.PatternsCompat
import com.fenlelia.lantevex.account.domain.model.SocialLoginDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider.FACEBOOK
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider.GOOGLE
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.EmailNotProvidedThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ForbiddenAccessThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.TooManyRequestsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.AcceptRegistrationConsentsUseCase
import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.account.domain.usecase.LinkAccountsOtpUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendOtpCodeUseCase
import com.fenlelia.lantevex.account.domain.usecase.SocialAuthenticationUseCase
import com.fenlelia.lantevex.account.domain.usecase.SocialAuthenticationUseCase.SocialAuthenticationError
import com.fenlelia.lantevex.account.domain.usecase.UserEmailExistsUseCase
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.mapper.AcceptRegistrationConsentsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

private const val LINK_ACCOUNT_INVALID_LINK = "incorrect_code_link_account"
private const val LINK_ACCOUNT_SERVER_ERROR = "server_error"
/**
 * This is the shortest code that linkAccounts sends to the backend. For example, a five-character
 * code such as 12345 fails the check and gets IncorrectOrExpiredOtp without any network call.
 */
private const val MIN_OTP_LENGTH = 6
private const val TRACK_LINK_ACCOUNT_DIRECT_LINK = "link_account_direct_link"
private const val TRACK_LINK_ACCOUNT_MANUAL_OTP = "link_account_otp"

class AccountViewModel(
    private val tracker: AccountTracker,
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
    private val logMessageTracker: LogMessageTracker,
    private val unLockerService: UnLockerService,
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate,
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate,
) : BaseViewModel<AccountErrorState, AccountSideEffect, AccountSuccessState>() {

    /**
     * Only the NeedLinkAccounts branches assign this and the next field. Until then both
     * keep their initial values, and sendOtp, resendOtp and the OtpSent state read them as they
     * stand.
     */
    private var authToken: String = ""
    private var provider: String = ""

    /**
     * This handler and the next three shown-handlers only send tracking events and emit nothing.
     */
    fun trackBenefitsPageShown(benefitsType: BenefitsType) {
        tracker.trackBenefitsPageShown(benefitsType.taggingScreen)
    }

    fun onLinkAccountsShown(provider: String) {
        linkAccountsTracker.trackLinkAccountsViewed(provider)
    }

    fun onIntroduceOTPShown(provider: String) {
        linkAccountsTracker.trackIntroduceOtpViewed(provider)
    }

    fun onAcceptRegistrationConsentsShown(
        provider: String,
    ) {
        acceptRegistrationConsentsTracker.trackCompleteRegisterViewed(provider)
    }

    fun onRememberPasswordPressed(email: String) {
        authRouter.showRememberPassword(email)
    }

    fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean,
    ) {
        // Tracked before the check, so refused presses are recorded together with the flag value.
        acceptRegistrationConsentsTracker.trackContinueAcceptConsentsClicked(
            acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
            areLegalConditionsAccepted,
        )
        // A refused press returns silently here, with no side effect and no error state.
        if (!areLegalConditionsAccepted) {
            return
        }
        // Emitted before launch, so loading shows even when the mapping or the call then fails.
        emitSideEffect(AccountSideEffect.ShowLoading)
        launch {
            // runCatching wraps the mapping, the use case call and the success tracking, so an
            // exception thrown at any of these steps ends in managerError.
            runCatching {
                // A Left from the use case is thrown inside runCatching, so backend errors and
                // mapper exceptions take the same onFailure path.
                acceptRegistrationConsentsRequestPresentationDomainMapper.map(
                    acceptRegistrationConsentsRequestPresentationModel
                ).let { acceptRegistrationConsentsRequest ->
                    acceptRegistrationConsentsUseCase.acceptConsents(acceptRegistrationConsentsRequest)
                        .fold(
                            ifLeft = { throw it },
                            ifRight = {
                                if (acceptRegistrationConsentsRequestPresentationModel.isNewUser) {
                                    // isNewUser chooses between the sign-up and the sign-in event.
                                    // The provider string is resolved to its enum entry and back
                                    // to its name, which throws inside runCatching when no entry
                                    // matches.
                                    tracker.trackSocialAuthSignedUpSuccess(
                                        userId = it.userId,
                                        userEmail = it.userName,
                                        provider = getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName,
                                    )
                                } else {
                                    tracker.trackSocialAuthSignedInSuccess(
                                        userId = it.userId,
                                        userEmail = it.userName,
                                        provider = getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName,
                                    )
                                }
                                emitSuccess(AccountSuccessState.AcceptRegisterConsentsSuccess)
                            }
                        )
                }
            }.onFailure { error ->
                managerError(
                    error,
                    getSocialLoginProvider(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider).providerName,
                    acceptRegistrationConsentsRequestPresentationModel.isNewUser,
                )
            }
        }
    }

    /**
     * The when below is an expression whose also block logs the error and emits
     * AcceptRegisterConsentsFailed after every branch that completes. The email branch returns
     * before that block, so its only output is the FacebookEmailNotProvidedError side effect.
     */
    private fun managerError(error: Throwable, provider: String, isNewUser: Boolean) {
        when (error) {
            is EmailNotProvidedThrowable -> {
                tracker.trackEmailNotProvidedThrowable()
                emitSideEffect(AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError)
                return
            }

            is BadGatewayErrorThrowable -> {
                // Each listed HTTP error is tracked with EventType.SignedUp, whatever isNewUser
                // is, and with the provider name resolved through the enum.
                tracker.trackBadGatewayErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is InternalServerErrorThrowable -> {
                tracker.trackInternalServerErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is MethodNotAllowedErrorThrowable -> {
                tracker.trackMethodNotAllowedErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is NotFoundErrorThrowable -> {
                tracker.trackNotFoundErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is ConflictErrorThrowable -> {
                tracker.trackConflictErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is UnauthorizedErrorThrowable -> {
                tracker.trackUnauthorizedErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            is UnknownErrorThrowable -> {
                tracker.trackUnknownErrorThrowable(
                    getSocialLoginProvider(provider).providerName,
                    EventType.SignedUp,
                )
            }

            else -> {
                // Errors outside the listed types send a debug message with the raw provider
                // string. They are then tracked as a server error together with isNewUser.
                val cause = error.cause
                logMessageTracker.trackDebugMessage("Error in Continue Accept consents (AuthenticationWallInstalledViewModel): $error, cause: $cause, provider: $provider")
                acceptRegistrationConsentsTracker.trackSocialAuthServerError(
                    provider,
                    isNewUser,
                )
            }
        }.also {
            Timber.e(error, "Could not accept consents")
            // Because this is in also, it runs for every HTTP branch and for the else branch
            // alike.
            emitError(AccountErrorState.AcceptRegisterConsentsFailed)
        }
    }

    fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean) {
        // The dismissal event uses the enum-resolved name, which throws for an unknown string. The
        // need-consents event on the next line uses the raw string.
        acceptRegistrationConsentsTracker.trackAcceptConsentsDismissed(
            getSocialLoginProvider(provider).providerName,
        )
        acceptRegistrationConsentsTracker.trackNeedAcceptConsentsError(provider, isNewUser)
        emitSideEffect(AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed)
    }

    fun onGoToLegalNoticePressed() {
        legalConditionsNavigator.openLegalConditions()
    }

    fun onGoToPrivacyPolicyPressed() {
        legalConditionsNavigator.openPrivacyTerms()
    }

    fun onContinueWithoutEmailPressed() {
        authRouter.showLoginForResult(1800)
    }

    /**
     * Matches the providerName exactly. first throws NoSuchElementException when no entry matches,
     * so callers must pass a name that came from a SocialLoginProvider entry, such as the GOOGLE
     * and FACEBOOK names this class sets.
     */
    private fun getSocialLoginProvider(provider: String): SocialLoginProvider =
        SocialLoginProvider.entries.first {
            it.providerName == provider
        }

    fun onContinueWithEmailPressed(email: String) {
        launch {
            // The checks run in this order, and only the third one calls the use case. A string of
            // spaces is not empty, so it passes this check and then fails the format regex as a
            // wrong format.
            if (email.isEmpty()) {
                emitSideEffect(AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced)
            } else if (!PatternsCompat.EMAIL_ADDRESS.toRegex().matches((email))) {
                emitSideEffect(AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError)
            } else if (userEmailExistsUseCase.emailExists(email)) {
                authRouter.showLoginForResult(10026, email = email)
            } else {
                authRouter.showRegisterForResult(10026, email)
            }
        }
    }

    fun onSignInWithGooglePressed(activity: Activity? = null) {
        tracker.trackSocialAuthClicked(GOOGLE)
        // With an activity, the delegate starts Google sign-in directly. With null, the
        // StartGoogleSignIn side effect is emitted instead and the delegate is not called.
        activity?.let {
            googleSignInActivityDelegate.triggerSignIn(it)
        } ?: emitSideEffect(AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn)
    }

    fun onSignInWithFacebookPressed(activityResultRegistryOwner: ActivityResultRegistryOwner? = null) {
        tracker.trackSocialAuthClicked(FACEBOOK)
        activityResultRegistryOwner?.let {
            // The callback maps the delegate result. A successful sign-in goes into the same
            // authentication path as onFacebookInfoReceived, an error emits OnLoginFailed, and a
            // cancel does nothing. A null owner emits StartFacebookSignIn instead.
            facebookSignInActivityDelegate.triggerSignIn(it) { activityResult ->
                when (activityResult) {
                    is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> onFacebookInfoReceived(
                        activityResult
                    )

                    is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                        emitSideEffect(AccountSideEffect.OnLoginFailed)
                    }
                    // A cancelled Facebook sign-in emits nothing, unlike onSignInCanceled, which
                    // emits the Google cancel effect.
                    FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> Unit
                }
            }
        } ?: emitSideEffect(AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn)
    }

    /**
     * Sends the serverAuthCode to the authentication use case. A Left selects a side effect for
     * consents, a disabled account or account linking. A Right tracks the sign-in and emits
     * SocialLoginSuccess. Thrown exceptions go to handleError with GOOGLE.
     */
    fun onGoogleInfoReceived(response: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) {
        launch {
            // Here ShowLoading is emitted inside the coroutine. It still comes before the
            // authentication call.
            emitSideEffect(AccountSideEffect.ShowLoading)
            runCatching {
                // The provider name and the token passed to authenticateUser both come from this
                // Google login model.
                SocialLoginDomainModel.Google(response.serverAuthCode).let { socialLogin ->
                    socialAuthenticationUseCase.authenticateUser(
                        socialLogin.provider.providerName,
                        socialLogin.token
                    ).fold(
                        ifLeft = { socialAuthenticationError ->
                            when (socialAuthenticationError) {
                                is SocialAuthenticationError.NeedAcceptConsents -> {
                                    // uid, regToken and isNewUser come from the error. The
                                    // provider is always GOOGLE's name, so the consents flow can
                                    // later resolve it through getSocialLoginProvider.
                                    emitSideEffect(
                                        AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents(
                                            AcceptRegistrationConsentsRequestPresentationModel(
                                                uid = socialAuthenticationError.uid,
                                                regToken = socialAuthenticationError.regToken,
                                                socialLoginProvider = GOOGLE.providerName,
                                                isNewUser = socialAuthenticationError.isNewUser,
                                            )
                                        )
                                    )
                                }
                                is SocialAuthenticationError.AccountDisabled -> {
                                    emitSideEffect(AccountSideEffect.AccountDisabled)
                                }
                                is SocialAuthenticationError.NeedLinkAccounts -> {
                                    // Stored so that the later OTP calls can track and report the
                                    // same token and provider. The Facebook branch below does the
                                    // same.
                                    authToken = socialAuthenticationError.authToken
                                    provider = socialAuthenticationError.provider
                                    // The emitted model uses GOOGLE's name, while the field above
                                    // takes whatever provider the error reports.
                                    emitSideEffect(
                                        AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts(
                                            linkAccountsPresentationModel = LinkAccountsPresentationModel(
                                                email = socialAuthenticationError.email,
                                                authToken = socialAuthenticationError.authToken,
                                                provider = GOOGLE.providerName
                                            )
                                        )
                                    )
                                }
                            }
                        },
                        ifRight = { user -> onSocialLoggedIn(user, GOOGLE) }
                    )
                }
            }.onFailure { error -> handleError(error, GOOGLE) }
        }
    }

    /**
     * Mirrors onGoogleInfoReceived except for the provider.
     */
    fun onFacebookInfoReceived(response: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) {
        launch {
            emitSideEffect(AccountSideEffect.ShowLoading)
            runCatching {
                // Same flow as Google. Every model and tracking call here uses FACEBOOK, and
                // errors go to handleError with FACEBOOK.
                SocialLoginDomainModel.Facebook(response.serverAuthCode).let { socialLogin ->
                    socialAuthenticationUseCase.authenticateUser(
                        socialLogin.provider.providerName,
                        socialLogin.token
                    ).fold(
                        ifLeft = { socialAuthenticationError ->
                            when (socialAuthenticationError) {
                                is SocialAuthenticationError.NeedAcceptConsents -> {
                                    emitSideEffect(
                                        AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents(
                                            AcceptRegistrationConsentsRequestPresentationModel(
                                                uid = socialAuthenticationError.uid,
                                                regToken = socialAuthenticationError.regToken,
                                                socialLoginProvider = FACEBOOK.providerName,
                                                isNewUser = socialAuthenticationError.isNewUser,
                                            )
                                        )
                                    )
                                }
                                is SocialAuthenticationError.AccountDisabled -> {
                                    emitSideEffect(AccountSideEffect.AccountDisabled)
                                }
                                is SocialAuthenticationError.NeedLinkAccounts -> {
                                    authToken = socialAuthenticationError.authToken
                                    provider = socialAuthenticationError.provider
                                    emitSideEffect(
                                        AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts(
                                            linkAccountsPresentationModel = LinkAccountsPresentationModel(
                                                email = socialAuthenticationError.email,
                                                authToken = socialAuthenticationError.authToken,
                                                provider = FACEBOOK.providerName
                                            )
                                        )
                                    )
                                }
                            }
                        },
                        ifRight = { user -> onSocialLoggedIn(user, FACEBOOK) }
                    )
                }
            }.onFailure { error -> handleError(error, FACEBOOK) }
        }
    }

    /**
     * Turns a sign-in exception into tracking and a single error state. The error state is
     * NetworkError, UnauthorizedError or a SignInError that carries the message.
     */
    private fun handleError(error: Throwable, socialLoginProvider: SocialLoginProvider) {
        // Internet errors get only NetworkError and the internet tracking event. They skip the
        // type checks, logUnknownException and SignInError.
        if (error.isInternetError()) {
            emitError(AccountErrorState.NetworkError)
            tracker.trackInternetError(socialLoginProvider)
        } else {
            // Each listed HTTP error is tracked with EventType.SignedIn, and then control falls
            // through to the logging below, except for Unauthorized.
            when (error) {
                is BadGatewayErrorThrowable -> {
                    tracker.trackBadGatewayErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                is InternalServerErrorThrowable -> {
                    tracker.trackInternalServerErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                is MethodNotAllowedErrorThrowable -> {
                    tracker.trackMethodNotAllowedErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                is NotFoundErrorThrowable -> {
                    tracker.trackNotFoundErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                is ConflictErrorThrowable -> {
                    tracker.trackConflictErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                is UnauthorizedErrorThrowable -> {
                    tracker.trackUnauthorizedErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                    // The return makes UnauthorizedError the only error state for this case, and
                    // skips logUnknownException and SignInError.
                    emitError(AccountErrorState.UnauthorizedError)
                    return
                }

                is UnknownErrorThrowable -> {
                    tracker.trackUnknownErrorThrowable(
                        socialLoginProvider.providerName,
                        EventType.SignedIn,
                    )
                }

                else -> {
                    val cause = error.cause
                    val providerName = socialLoginProvider.providerName
                    // Only errors outside the listed types get this debug message and the
                    // social-auth-failed event.
                    logMessageTracker.trackDebugMessage("Error in Google/Facebook info received: $error, cause: $cause, provider: $providerName")
                    tracker.trackSocialAuthFailed(socialLoginProvider)
                }
            }
            // Every non-internet error except Unauthorized reaches this line. For example, an
            // exception with the message x and no cause gives the text Social login error: x,
            // caused by: null.
            logUnknownException(error, UnknownException.Where.Social)
            emitError(AccountErrorState.SignInError("Social login error: ${error.message}, caused by: ${error.cause}"))
        }
    }

    private fun onSocialLoggedIn(user: UserLogged, socialLoginProvider: SocialLoginProvider) {
        // Both providers track a sign-in success here. Sign-up is not separated on this path.
        tracker.trackSocialAuthSignedInSuccess(user.userId, user.userName, socialLoginProvider.providerName)
        emitSuccess(AccountSuccessState.SocialLoginSuccess)
    }

    fun onSignInWithGoogleFailed() {
        // This handler and the two after it all follow the same pattern: log, track a provider
        // failure, and emit a SignInError whose text names the provider.
        Timber.e("Unrecoverable error signing in with Google")
        tracker.trackSocialAuthProviderFailed(GOOGLE)
        emitError(AccountErrorState.SignInError("Unrecoverable error signing in with Google"))
    }

    fun onSignInWithFacebookFailed() {
        Timber.e("Unrecoverable error signing in with Facebook")
        tracker.trackSocialAuthProviderFailed(FACEBOOK)
        emitError(AccountErrorState.SignInError("Unrecoverable error signing in with Facebook"))
    }

    fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) {
        Timber.e("Error signing in with Google: ${unknownError.message}")
        tracker.trackSocialAuthProviderFailed(GOOGLE)
        emitError(AccountErrorState.SignInError("Error signing in with Google: ${unknownError.message}"))
    }

    fun onSignInCanceled() {
        // The effect is always the Google cancel effect. The Facebook callback handles its own
        // cancel.
        emitSideEffect(AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn)
    }

    fun resendOtp(email: String) {
        launch {
            // provider here is the stored field, so it holds a value only after a
            // NeedLinkAccounts result.
            tracker.trackReSendOtpClicked(provider)
            sendOtpWithLanguage(email)
        }
    }

    fun sendOtp(email: String) {
        launch {
            // Differs from resendOtp only in the tracked event. Both read the stored provider
            // field.
            tracker.trackSendOtpClicked(provider)
            sendOtpWithLanguage(email)
        }
    }

    private suspend fun sendOtpWithLanguage(email: String) {
        // The code is sent in the loaded language. A Right emits OtpSent with the new vToken, the
        // email, and the stored authToken and provider fields, which stay empty strings until a
        // NeedLinkAccounts result has set them.
        val language = getLanguageUseCase.load()
        sendOtpCodeUseCase.execute(email, language.languageCode)
            .fold(
                ifLeft = { otpSentError ->
                    when (otpSentError) {
                        is TooManyRequestsThrowable -> {
                            // A rate limit gets its own side effect. Any other Left emits
                            // OtpError.
                            emitSideEffect(AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError)
                        }

                        else -> {
                            emitSideEffect(AccountSideEffect.LinkAccountsSideEffect.OtpError)
                        }
                    }
                },
                ifRight = { otpSentResponse ->
                    emitSuccess(AccountSuccessState.OtpSent(otpSentResponse.vToken, email, authToken, provider))
                }
            )
    }

    /**
     * The provider and authToken parameters shadow the stored fields, so this method uses only the
     * values the caller passes in.
     */
    fun linkAccounts(vToken: String, otp: String, provider: String, authToken: String, fromLink: Boolean) {
        launch {
            // Tracked before the length check, so rejected short codes are counted too.
            tracker.trackContinueWithOtpClicked(provider, fromLink)
            // Too short to be a valid OTP, reject it without calling the backend
            if (otp.length < MIN_OTP_LENGTH) {
                emitSideEffect(AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp)
            } else {
                // On success the user is tracked as signed in and applyUserSession runs. Only
                // after that is LinkAccountsCompleted emitted, with a source string from fromLink
                // and the user name as the email.
                linkAccountsOtpUseCase.execute(
                    vToken = vToken,
                    otp = otp,
                    provider = provider,
                    authToken = authToken
                ).fold(
                    ifLeft = {
                        if (it is BadGatewayErrorThrowable || it is InternalServerErrorThrowable) {
                            // This first step records a failure reason: BadGateway and
                            // InternalServer count as server_error, and the other listed types
                            // count as incorrect_code_link_account. The when below then tracks the
                            // type. For example, a BadGateway error is tracked as server_error and
                            // as a bad gateway, and still falls through to IncorrectOrExpiredOtp.
                            tracker.trackLinkAccountFailed(provider, "server_error")
                        } else if (it is InvalidLoginOrPasswordThrowable || it is ForbiddenAccessThrowable || it is MethodNotAllowedErrorThrowable || it is NotFoundErrorThrowable || it is ConflictErrorThrowable || it is UnauthorizedErrorThrowable || it is UnknownErrorThrowable) {
                            tracker.trackLinkAccountFailed(provider, "incorrect_code_link_account")
                        }
                        when (it) {
                            is InvalidLoginOrPasswordThrowable,
                            is ForbiddenAccessThrowable,
                                -> {
                                // Credential errors are also tracked as a wrong password, with the
                                // enum-resolved provider name.
                                linkAccountsTracker.trackWrongPassword(
                                    getSocialLoginProvider(provider).providerName
                                )
                                emitSideEffect(AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword)
                                // Returning from fold skips the IncorrectOrExpiredOtp side effect
                                // at the end of the lambda.
                                return@fold
                            }

                            is BadGatewayErrorThrowable ->
                                tracker.trackBadGatewayErrorThrowable(provider, EventType.SocialSignedIn)

                            is InternalServerErrorThrowable ->
                                tracker.trackInternalServerErrorThrowable(provider, EventType.SocialSignedIn)

                            is MethodNotAllowedErrorThrowable ->
                                tracker.trackMethodNotAllowedErrorThrowable(provider, EventType.SocialSignedIn)

                            is NotFoundErrorThrowable ->
                                tracker.trackNotFoundErrorThrowable(provider, EventType.SocialSignedIn)

                            is ConflictErrorThrowable ->
                                tracker.trackConflictErrorThrowable(provider, EventType.SocialSignedIn)

                            is UnauthorizedErrorThrowable ->
                                tracker.trackUnauthorizedErrorThrowable(provider, EventType.SocialSignedIn)

                            is UnknownErrorThrowable ->
                                tracker.trackUnknownErrorThrowable(provider, EventType.SocialSignedIn)

                            else -> {
                                // Unlisted errors got no reason in the first step. Here they send
                                // a debug message, emit OnGenericError and are tracked as
                                // server_error.
                                val cause = it.cause
                                logMessageTracker.trackDebugMessage("Error in Continue Link Accounts (AuthenticationWallInstalledViewModel): $it, cause: $cause, provider: $provider")
                                emitSideEffect(AccountSideEffect.OnGenericError)
                                tracker.trackLinkAccountFailed(provider, "server_error")
                                Timber.e(it, "Could not link accounts")
                                // Skips IncorrectOrExpiredOtp, so the view gets only the generic
                                // error.
                                return@fold
                            }
                        }
                        emitSideEffect(AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp)
                    },
                    ifRight = {
                        tracker.trackSocialAuthSignedInSuccess(it.userId, it.userName, provider)
                        applyUserSessionUseCase.applyUserSession(it)
                        emitSuccess(
                            AccountSuccessState.LinkAccountsCompleted(
                                source = mapLinkedAccountSource(fromLink = fromLink),
                                email = it.userName,
                                provider = provider
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * true means the flow started from a direct link, and false means the code was typed in by
     * hand.
     */
    private fun mapLinkedAccountSource(fromLink: Boolean): String = if (fromLink) {
        "link_account_direct_link"
    } else {
        "link_account_otp"
    }

    fun goToLinkAccounts(arguments: LinkAccountsArguments) {
        authRouter.showLinkAccounts(arguments)
    }

    fun goToAcceptConsents(arguments: AcceptConsentsArguments) {
        authRouter.showAcceptConsents(arguments)
    }

    fun onFacebookEmailErrorHelpClicked(
        helpFacebookLoginTitle: String,
        helpFacebookLoginUrl: String,
    ) {
        authRouter.goToFacebookEmailErrorHelp(helpFacebookLoginTitle, helpFacebookLoginUrl)
    }

    fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }

    /**
     * Emits the success state only; no tracking happens here.
     */
    fun emailLoginSuccess() {
        emitSuccess(AccountSuccessState.EmailLoginSuccess)
    }

    suspend fun logout() {
        // LogoutSuccess is emitted only from the lambda handed to the service, so whether and when
        // it is emitted depends on that service.
        unLockerService.logout {
            emitSuccess(AccountSuccessState.LogoutSuccess)
        }
    }
}
