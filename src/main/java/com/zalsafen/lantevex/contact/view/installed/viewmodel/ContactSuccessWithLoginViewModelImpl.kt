/*
 * Performs an email and password login from the contact-success screen, and turns the result into
 * UI state, side effects and tracking events. doLogin calls the login service. On Right it emits a
 * success state, tracks the sign-in and then requests duplicate ads using the caller's property
 * and ad arguments. On Left the error goes to handleError. isLoginError and handleLoginError
 * recognise the same three error types, and each type has its own tracking call and UI outcome.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.exceptions.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.domain.usecase.GetDuplicateAdsUseCase
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsDomainArgumentsMapper
import com.zalsafen.lantevex.contact.view.ui.screen.PasswordInputError
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.ErrorReason
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Provider
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Only loginService and loginTracker are kept as fields here; the other dependencies go straight
 * to the base class, which also receives loginTracker.
 */
internal class ContactSuccessWithLoginViewModelImpl(
    authRouter: AuthRouter,
    logMessageTracker: LogMessageTracker,
    loginAfterContactNavigator: LoginAfterContactNavigator,
    getDuplicateAdsUseCase: GetDuplicateAdsUseCase,
    duplicateContactsDomainArgumentsMapper: DuplicateContactsDomainArgumentsMapper,
    private val loginService: LoginServiceApplication,
    private val loginTracker: LoginTracker
) : ContactSuccessWithLoginViewModel(
    loginTracker = loginTracker,
    authRouter = authRouter,
    loginAfterContactNavigator = loginAfterContactNavigator,
    getDuplicateAdsUseCase = getDuplicateAdsUseCase,
    duplicateContactsDomainArgumentsMapper = duplicateContactsDomainArgumentsMapper,
    logMessageTracker = logMessageTracker
) {

    override suspend fun doLogin(
        email: String,
        password: String,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        when (val either = loginService.doLogin(email, password)) {
            is Either.Right -> {
                val userLogged: UserLogged = either.value
                // The success state is built with default values and emitted before tracking and
                // the duplicate-ads lookup, so the screen updates first.
                emitSuccess(ContactSuccessWithLoginState.ContactSuccessWithLoginUiState())
                // The account's userName is reported as the user email, since this path logs in by
                // email.
                loginTracker.trackUserSignedInAfterContact(
                    userId = userLogged.userId,
                    userEmail = userLogged.userName,
                    provider = Provider.Email
                )
                // Runs last, after the sign-in event, and reuses the property key, purchase type
                // and ad flags passed into doLogin.
                getDuplicateAds(
                    propertyKeyPresentationModel,
                    purchaseType,
                    isPremiumAd,
                    isAdvancedAd,
                    originPageType
                )
            }

            is Either.Left -> handleError(either.value)
        }
    }

    override fun isLoginError(error: Throwable): Boolean {
        // This list must stay in step with the branches of handleLoginError. A type listed here
        // but not handled there would match no branch and emit nothing.
        return error is InvalidLoginOrPasswordThrowable ||
                error is AccountPendingRegistrationException ||
                error is InternalServerErrorThrowable
    }

    override fun handleLoginError(error: Throwable) {
        when (error) {
            is InvalidLoginOrPasswordThrowable -> {
                // Bad credentials are tracked and then shown as an invalid-password error on the
                // input, not as a side effect.
                loginTracker.trackUserSignedInError(
                    ErrorReason.PASSWORD_OR_EMAIL,
                    Provider.Email
                )
                emitSuccess(
                    ContactSuccessWithLoginState.ContactSuccessWithLoginUiState(
                        passwordError = PasswordInputError.Invalid
                    )
                )
            }

            is AccountPendingRegistrationException -> {
                loginTracker.trackNeedAcceptConsentsError(Provider.Email)
                // The pending uid, regToken and isNewUser flag are carried into the state, and the
                // provider name is taken from SocialLoginProvider.GOOGLE.
                emitSuccess(
                    ContactSuccessWithLoginState.NeedCompleteRegister(
                        uid = error.uid,
                        regToken = error.regToken,
                        socialLoginProvider = SocialLoginProvider.GOOGLE.providerName,
                        isNewUser = error.isNewUser
                    )
                )
            }

            is InternalServerErrorThrowable -> {
                // Server failures are tracked and then surface as a one-off generic-error side
                // effect instead of a state change.
                loginTracker.trackInternalServerErrorThrowable()
                emitSideEffect(ContactSuccessWithLoginSideEffect.OnGenericError)
            }
        }
    }

}
