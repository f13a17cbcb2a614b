/*
 * Drives the screen shown after a contact is sent, where the user can sign in with email and
 * password and is then sent either to a duplicate-ads side effect or to suggested properties.
 * State starts as an empty form. onLogin validates input locally, emits Loading and calls the
 * login service. On failure, handleError maps the throwable to field errors, a
 * complete-registration state or a generic error side effect. After a successful login or a close
 * press, getDuplicateAds decides whether to look up duplicates, and each path that finds none ends
 * in goToSuggestedProperties; the remaining public show, track and click methods let callers emit
 * states or events, or route, directly.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.viewmodel

import androidx.core.util.PatternsCompat
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.fenlelia.lantevex.domain.usecase.DuplicateAdsError
import com.fenlelia.lantevex.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.data.datasource.throwable.InternalServerErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.LoginFailThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MissingPasswordThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.exception.UnknownException
import com.zalsafen.lantevex.account.exception.logUnknownException
import com.zalsafen.lantevex.account.isInternetError
import com.zalsafen.lantevex.account.view.tracker.LoginTracker
import com.zalsafen.lantevex.contact.view.installed.ui.screen.EmailInputError
import com.zalsafen.lantevex.contact.view.installed.ui.screen.PasswordInputError
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginSideEffect.OnContactSuccessWithDuplicates
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginSideEffect.OnContactSuccessWithLogin
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginSideEffect.OnGenericError
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginSideEffect.OnInternetError
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState.ContactSuccessWithLoginUiState
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState.Loading
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState.NeedCompleteRegister
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState.NeedLinkAccounts
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState.OtpSent
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Holds no mutable fields of its own beyond the injected collaborators; all screen state is
 * whatever it emits through BaseViewModel.
 */
class ContactSuccessWithLoginViewModel(
    private val loginService: LoginServiceApplication,
    private val loginTracker: LoginTracker,
    private val authRouter: AuthRouter,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper,
    private val debugMessageTracker: DebugMessageTracker
) : BaseViewModel<Nothing, ContactSuccessWithLoginSideEffect, ContactSuccessWithLoginState>() {

    init {
        // Starts the screen with an empty form state that carries no input errors, before any user
        // action.
        emitSuccess(ContactSuccessWithLoginUiState())
    }

    fun onViewLoaded() {
        loginTracker.trackLoginAfterContactShowed()
    }

    fun onForgotPassword(email: String) {
        authRouter.showRememberPassword(email)
    }

    fun onLogin(
        email: String,
        password: String,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Validation, Loading and the login call all run inside one launched block, so a
        // validation failure returns before Loading is ever shown.
        launch {
            val error = validateInput(
                email,
                password,
            )

            if (error != null) {
                emitSuccess(error)
                return@launch
            }

            emitSuccess(Loading)

            // fold takes the failure handler first and the logged-in user second; on success the
            // form is reset to clear Loading before the duplicates step starts its own coroutine.
            loginService.doLogin(email, password).fold(
                {
                    handleError(it)
                },
                { userLogged ->
                    emitSuccess(ContactSuccessWithLoginUiState())
                    loginTracker.trackUserSignedInAfterContact(
                        userLogged.userId,
                        userLogged.userName,
                        SignedIn.Provider.Email
                    )
                    // Passes the original premium and advanced flags on so getDuplicateAds can
                    // decide whether a duplicates lookup applies.
                    getDuplicateAds(
                        propertyKeyPresentationModel,
                        purchaseType,
                        isPremiumAd,
                        isAdvancedAd,
                        originPageType
                    )
                }
            )
        }
    }

    /**
     * Returns the first error found, checking email before password, or null when both pass, so
     * only one field error is reported at a time.
     */
    private fun validateInput(
        email: String,
        password: String,
    ): ContactSuccessWithLoginUiState? =
        when {
            email.isEmpty() -> ContactSuccessWithLoginUiState(emailInputError = EmailInputError.Blank)
            // Email uses isEmpty rather than isBlank, so an input of only spaces skips the Blank
            // case and is reported as BadFormatted by the pattern check.
            !email.matches(PatternsCompat.EMAIL_ADDRESS.toRegex()) -> ContactSuccessWithLoginUiState(
                emailInputError = EmailInputError.BadFormatted
            )

            password.isBlank() -> ContactSuccessWithLoginUiState(passwordInputError = PasswordInputError.Blank)
            // Example: "abcdef" is six characters and not blank, so it fails here as TooShort,
            // while a seven-character password passes.
            password.length < 7 -> ContactSuccessWithLoginUiState(passwordInputError = PasswordInputError.TooShort)
            else -> null
        }

    /**
     * Always resets the form first so Loading and earlier field errors are cleared; each branch
     * may then emit a more specific state on top.
     */
    private fun handleError(exception: Throwable) {
        emitSuccess(ContactSuccessWithLoginUiState())
        when {
            exception.isInternetError() -> {
                loginTracker.trackInternetError(SignedIn.Provider.Email)
                // Internet errors and unrecognised errors are rethrown after tracking, so they
                // leave this method instead of being turned into a screen state here.
                throw exception
            }

            // All three credential failures share one tracked reason and show the same Invalid
            // error under the password field.
            exception is MissingPasswordThrowable ||
                    exception is LoginFailThrowable ||
                    exception is InvalidLoginOrPasswordThrowable -> {
                loginTracker.trackUserSignedInError(
                    SignedIn.ErrorReason.PASSWORD_OR_EMAIL,
                    SignedIn.Provider.Email
                )
                emitSuccess(
                    ContactSuccessWithLoginUiState(
                        passwordInputError = PasswordInputError.Invalid
                    )
                )
            }

            exception is AccountPendingRegistrationException -> {
                loginTracker.trackNeedAcceptConsentsError(SignedIn.Provider.Email)
                // Moves to the complete-registration state using the uid, registration token and
                // new-user flag carried by the exception.
                emitSuccess(
                    NeedCompleteRegister(
                        exception.uid,
                        exception.regToken,
                        SocialLoginProvider.GOOGLE.providerName,
                        exception.isNewUser
                    )
                )
            }

            exception is InternalServerErrorThrowable -> {
                loginTracker.trackInternalServerErrorThrowable()
                // Server errors are shown as a one-off side effect while the state stays the reset
                // form.
                emitSideEffect(OnGenericError)
            }

            else -> {
                exception.logUnknownException(UnknownException.Where.SignIn)
                // Records the exception and its cause in a debug message before the generic error
                // is tracked and the exception rethrown.
                debugMessageTracker.trackDebugMessage("Error in Login Pressed (ContactSuccessWithLoginViewModel): $exception, cause: ${exception.cause}")
                loginTracker.trackUserSignedInGenericError(SignedIn.Provider.Email)
                throw exception
            }
        }
    }

    /**
     * showLoading changes the state, while the two error methods below only emit side effects and
     * leave the state as it is.
     */
    fun showLoading() {
        emitSuccess(Loading)
    }

    fun showInternetError() {
        emitSideEffect(OnInternetError)
    }

    fun showGenericError() {
        emitSideEffect(OnGenericError)
    }

    /**
     * Emits the same NeedCompleteRegister state that handleError produces, but with the provider
     * name supplied by the caller.
     */
    fun showAcceptConsents(
        uid: String,
        regToken: String,
        socialLoginProvider: String,
        isNewUser: Boolean,
    ) {
        emitSuccess(
            NeedCompleteRegister(
                uid,
                regToken,
                socialLoginProvider,
                isNewUser
            )
        )
    }

    fun showLinkAccounts(
        email: String,
        regToken: String,
        socialLoginProvider: String
    ) {
        emitSuccess(
            NeedLinkAccounts(
                email,
                regToken,
                socialLoginProvider
            )
        )
    }

    /**
     * Emits OtpSent with the verification token, email, auth token and provider exactly as given.
     */
    fun optSent(
        vToken: String,
        email: String,
        authToken: String,
        socialLoginProvider: String
    ) {
        emitSuccess(
            OtpSent(
                vToken,
                email,
                authToken,
                socialLoginProvider
            )
        )
    }

    /**
     * Navigation happens only when a property key exists, but OnContactSuccessWithLogin is emitted
     * in every case, so the side effect is sent even when there is nowhere to navigate.
     */
    private fun goToSuggestedProperties(
        propertyKey: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        propertyKey?.let {
            loginAfterContactNavigator.goToSuggestedProperties(
                it,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        }
        emitSideEffect(OnContactSuccessWithLogin)
    }

    /**
     * Skips login and goes straight to the duplicates decision with the same arguments used after
     * a successful login.
     */
    fun onClosePressed(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        getDuplicateAds(
            propertyKeyPresentationModel,
            purchaseType,
            isPremiumAd,
            isAdvancedAd,
            originPageType
        )
    }

    /**
     * Runs in its own coroutine and ends in one outcome per call: a duplicates side effect when
     * the lookup returns ads, otherwise suggested properties.
     */
    private fun getDuplicateAds(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        launch {
            // Example: a premium ad, an advanced ad or any offer type other than Sale skips the
            // lookup and navigates with its original flags.
            if (!shouldAskForDuplicates(propertyKeyPresentationModel, isPremiumAd, isAdvancedAd)) {
                goToSuggestedProperties(
                    propertyKeyPresentationModel,
                    purchaseType,
                    isPremiumAd,
                    isAdvancedAd,
                    originPageType
                )
                return@launch
            }

            // The non-null assertion relies on shouldAskForDuplicates having already confirmed
            // that both the key and its propertyId are present.
            getDuplicateAdsUseCase.getDuplicateAds(propertyKeyPresentationModel!!.propertyId).fold(
                { error ->
                    when (error) {
                        is DuplicateAdsError.Error -> {
                            // Both flags are passed as false; this point is reached only after
                            // shouldAskForDuplicates, which already required both to be false.
                            goToSuggestedProperties(
                                propertyKeyPresentationModel,
                                purchaseType,
                                false,
                                false,
                                originPageType
                            )
                        }
                    }
                },
                { adsDuplicated ->
                    if (adsDuplicated.isNotEmpty()) {
                        // Maps the duplicate ads into arguments for the duplicates side effect,
                        // which is sent instead of navigating to suggested properties.
                        val duplicateAdsArgumentsModel =
                            duplicateContactsDomainArgumentsMapper.map(adsDuplicated)
                        emitSideEffect(OnContactSuccessWithDuplicates(duplicateAdsArgumentsModel))
                    } else {
                        goToSuggestedProperties(
                            propertyKeyPresentationModel,
                            purchaseType,
                            false,
                            false,
                            originPageType
                        )
                    }
                }
            )
        }
    }

    // Duplicates are only looked up for regular (non-premium, non-advanced) sale ads with a known id
    private fun shouldAskForDuplicates(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
    ) = propertyKeyPresentationModel?.propertyId != null &&
            !isPremiumAd &&
            !isAdvancedAd &&
            propertyKeyPresentationModel.offerType is OfferType.Sale

    /**
     * Forwards the provider name to the tracker when the consents form is dismissed.
     */
    fun trackConsentsFormDismissed(provider: String) {
        loginTracker.trackAcceptConsentsDismissed(provider)
    }

    /**
     * Both Facebook email error actions only delegate to the auth router and emit no state.
     */
    fun onFacebookEmailErrorHelpClicked() {
        authRouter.goToFacebookEmailErrorHelp()
    }

    fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }
}
