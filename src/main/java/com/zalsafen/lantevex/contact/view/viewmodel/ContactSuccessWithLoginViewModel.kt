/*
 * A base view model for a login form shown after a contact succeeds. On login it checks the email
 * and password locally, emits Loading, and then hands off to the subclass's doLogin. Subclasses
 * send failures to handleError, which sorts them through isLoginError and handleLoginError. The
 * state starts as an error-free UI state, and the show* and optSent methods replace it with
 * Loading, registration, account-linking or OTP states. Closing the screen goes through
 * getDuplicateAds, which either shows a duplicates side effect or navigates to suggested
 * properties and then emits OnContactSuccessWithLogin.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import androidx.core.util.PatternsCompat
import arrow.core.Either
import com.fenlelia.lantevex.account.presentation.exception.UnknownException
import com.fenlelia.lantevex.account.presentation.exception.logUnknownException
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.isInternetError
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.zalsafen.lantevex.contact.view.ui.screen.EmailInputError
import com.zalsafen.lantevex.contact.view.ui.screen.PasswordInputError
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.PageType

abstract class ContactSuccessWithLoginViewModel(
    private val loginTracker: LoginTracker,
    private val authRouter: AuthRouter,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    private val duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper,
    private val logMessageTracker: LogMessageTracker
) : BaseViewModel<Nothing, ContactSuccessWithLoginSideEffect, ContactSuccessWithLoginState>() {

    /**
     * Gives the screen an error-free form state before any input arrives.
     */
    init {
        emitSuccess(ContactSuccessWithLoginState.ContactSuccessWithLoginUiState())
    }

    fun onViewLoaded() {
        loginTracker.trackLoginAfterContactShowed()
    }

    fun onForgotPassword(email: String) {
        authRouter.showRememberPassword(email = email)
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
        // Validation runs inside the coroutine. On the first error, that error state replaces the
        // form, and neither Loading nor doLogin happens.
        launch {
            getLoginStateError(
                email = email,
                password = password
            )?.let {
                emitSuccess(it)
                return@launch
            }

            emitSuccess(ContactSuccessWithLoginState.Loading)
            doLogin(
                email,
                password,
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        }
    }

    abstract suspend fun doLogin(
        email: String,
        password: String,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    )

    /**
     * The checks run in order and the first match wins, so only one field error is shown at a time
     * and email errors come before password errors. For example, email "" with password "abc"
     * yields only EmailInputError.Blank.
     */
    private fun getLoginStateError(
        email: String,
        password: String
    ): ContactSuccessWithLoginState? {
        return when {
            // isEmpty (not isBlank) is used here, so an email of only spaces passes this check and
            // falls through to the format check.
            email.isEmpty() -> ContactSuccessWithLoginState.ContactSuccessWithLoginUiState(emailError = EmailInputError.Blank)
            // matches requires the whole string to fit the pattern, not just a substring.
            !PatternsCompat.EMAIL_ADDRESS.toRegex().matches(email) -> ContactSuccessWithLoginState.ContactSuccessWithLoginUiState(emailError = EmailInputError.BadFormatted)
            // Here isBlank is used, so a whitespace-only password counts as Blank, not TooShort.
            password.isBlank() -> ContactSuccessWithLoginState.ContactSuccessWithLoginUiState(
                passwordError = PasswordInputError.Blank
            )

            // Counts characters: "abcdef" (6) is TooShort, while a 7-character password passes.
            password.count() < 7 -> ContactSuccessWithLoginState.ContactSuccessWithLoginUiState(
                passwordError = PasswordInputError.TooShort
            )

            else -> null
        }
    }

    /**
     * Resets the state to an error-free form first, so the Loading shown by onLogin is cleared
     * whatever the error type. Internet and unknown errors are tracked and then rethrown to the
     * caller, while login errors are left to the subclass.
     */
    protected fun handleError(error: Throwable) {
        emitSuccess(ContactSuccessWithLoginState.ContactSuccessWithLoginUiState())
        when {
            // This runs before isLoginError, so an error matching both is treated as an internet
            // error.
            error.isInternetError() -> {
                loginTracker.trackInternetError(provider = EventUser.SignedIn.Provider.Email)
                throw error
            }
            isLoginError(error) -> {
                handleLoginError(error)
            }
            else -> {
                logUnknownException(
                    error,
                    UnknownException.Where.SignIn
                )
                logMessageTracker.trackDebugMessage("Error in Login Pressed (ContactSuccessWithLoginViewModel): $error, cause: ${error.cause}")
                loginTracker.trackUserSignedInGenericError(provider = EventUser.SignedIn.Provider.Email)
                throw error
            }
        }
    }

    /**
     * Called only for errors for which isLoginError returned true.
     */
    abstract fun handleLoginError(error: Throwable)

    abstract fun isLoginError(error: Throwable): Boolean

    fun showLoading() {
        emitSuccess(ContactSuccessWithLoginState.Loading)
    }

    fun showInternetError() {
        emitSideEffect(ContactSuccessWithLoginSideEffect.OnInternetError)
    }

    fun showGenericError() {
        emitSideEffect(ContactSuccessWithLoginSideEffect.OnGenericError)
    }

    /**
     * Emitted as state, not as a side effect, so it replaces the current form state.
     */
    fun showAcceptConsents(
        uid: String,
        regToken: String,
        socialLoginProvider: String,
        isNewUser: Boolean,
    ) {
        emitSuccess(
            ContactSuccessWithLoginState.NeedCompleteRegister(
                uid = uid,
                regToken = regToken,
                socialLoginProvider = socialLoginProvider,
                isNewUser = isNewUser
            )
        )
    }

    fun showLinkAccounts(
        email: String,
        regToken: String,
        socialLoginProvider: String
    ) {
        // The regToken argument is stored as the state's authToken.
        emitSuccess(
            ContactSuccessWithLoginState.NeedLinkAccounts(
                email = email,
                authToken = regToken,
                socialLoginProvider = socialLoginProvider
            )
        )
    }

    fun optSent(
        vToken: String,
        email: String,
        authToken: String,
        socialLoginProvider: String
    ) {
        emitSuccess(
            ContactSuccessWithLoginState.OtpSent(
                vToken = vToken,
                email = email,
                authToken = authToken,
                provider = socialLoginProvider
            )
        )
    }

    /**
     * purchaseType is non-null here, although getDuplicateAds also accepts null.
     */
    fun onClosePressed(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        getDuplicateAds(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
    }

    fun trackConsentsFormDismissed(provider: String) {
        loginTracker.trackAcceptConsentsDismissed(provider = provider)
    }

    fun onFacebookEmailErrorHelpClicked(
        helpFacebookLoginTitle: String,
        helpFacebookLoginUrl: String
    ) {
        authRouter.goToFacebookEmailErrorHelp(
            helpFacebookLoginTitle = helpFacebookLoginTitle,
            helpFacebookLoginUrl = helpFacebookLoginUrl
        )
    }

    fun onFacebookEmailErrorAlternativeClicked() {
        authRouter.goToFacebookEmailErrorAlternative()
    }

    protected fun getDuplicateAds(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Every path either emits a duplicates side effect or calls goToSuggestedProperties, which
        // always emits OnContactSuccessWithLogin.
        launch {
            // Without a Sale property id, or when the ad is premium or advanced, there is no
            // duplicate lookup and navigation gets the original flags.
            if (!shouldAskForDuplicates(propertyKeyPresentationModel, isPremiumAd, isAdvancedAd)) {
                goToSuggestedProperties(
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                    purchaseType = purchaseType,
                    isPremiumAd = isPremiumAd,
                    isAdvancedAd = isAdvancedAd,
                    originPageType = originPageType
                )
                return@launch
            }

            // The model and its propertyId are non-null here because shouldAskForDuplicates
            // returned true only when propertyId was non-null.
            when (
                val duplicatesResponse =
                    getDuplicateAdsUseCase.getDuplicateAds(propertyKeyPresentationModel!!.propertyId)
            ) {
                is Either.Right -> {
                    // A null or empty result is treated as "no duplicates". The false flags match
                    // the inputs, since reaching this branch required both flags to be false.
                    if (!duplicatesResponse.value.isNullOrEmpty()) {
                        emitSideEffect(
                            ContactSuccessWithLoginSideEffect.OnContactSuccessWithDuplicates(
                                duplicatesAds = duplicateContactsDomainArgumentsMapper.map(
                                    duplicatesResponse.value.orEmpty()
                                )
                            )
                        )
                    } else {
                        goToSuggestedProperties(
                            propertyKeyPresentationModel = propertyKeyPresentationModel,
                            purchaseType = purchaseType,
                            isPremiumAd = false,
                            isAdvancedAd = false,
                            originPageType = originPageType
                        )
                    }
                }

                is Either.Left -> {
                    // A failed lookup is not shown to the user; the flow continues as if there
                    // were no duplicates.
                    goToSuggestedProperties(
                        propertyKeyPresentationModel = propertyKeyPresentationModel,
                        purchaseType = purchaseType,
                        isPremiumAd = false,
                        isAdvancedAd = false,
                        originPageType = originPageType
                    )
                }
            }
        }
    }

    /**
     * True only when the propertyId is non-null, the ad is neither premium nor advanced, and the
     * offer is a Sale. For example, a Sale property with isAdvancedAd = true gives false. The
     * non-null check on propertyId also lets offerType be read without a null check.
     */
    protected fun shouldAskForDuplicates(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean
    ): Boolean =
        propertyKeyPresentationModel?.propertyId != null &&
                !isPremiumAd &&
                !isAdvancedAd &&
                propertyKeyPresentationModel.offerType is OfferType.Sale

    private fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // With no property model there is nowhere to navigate, but the side effect below is still
        // emitted.
        if (propertyKeyPresentationModel != null) {
            loginAfterContactNavigator.goToSuggestedProperties(
                propertyKeyPresentationModel = propertyKeyPresentationModel,
                purchaseType = purchaseType,
                isPremiumAd = isPremiumAd,
                isAdvancedAd = isAdvancedAd,
                originPageType = originPageType
            )
        }
        // Emitted on every call, whether or not navigation happened.
        emitSideEffect(ContactSuccessWithLoginSideEffect.OnContactSuccessWithLogin)
    }
}
