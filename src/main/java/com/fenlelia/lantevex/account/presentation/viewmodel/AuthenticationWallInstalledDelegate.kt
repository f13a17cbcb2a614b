/*
 * Adapts an authentication wall view model to the AuthenticationWallDelegate interface.
 * onAuthWallShown maps the view model's state flow and side-effect flow into
 * AuthenticationWallResult values, merges them into one flow and then calls onShown on the view
 * model. Each other method forwards a sign-in, OTP, consent or navigation event to the view model
 * with its arguments unchanged. The class keeps no state of its own, so every call and every
 * collection works on the one view model passed in.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Wraps the view model given at construction and shares it with every caller of this delegate.
 */
class AuthenticationWallInstalledDelegate(
    private val authenticationWallViewModel: AuthenticationWallViewModel
) : AuthenticationWallDelegate {

    /**
     * Returns a flow that is only built here: its mapping and the view-model calls inside that
     * mapping run only when the caller collects it. onShown(type) is called on each invocation, so
     * calling this twice reports the wall as shown twice.
     */
    override fun onAuthWallShown(
        type: BenefitsType,
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner
    ): Flow<AuthenticationWallDelegate.AuthenticationWallResult> {

        // Success states map by their AuthenticationWallState, CustomError maps by its error type,
        // and the remaining UiState variants map to fixed results. distinctUntilChanged drops
        // consecutive equal results. For example, Initial followed by Success(Loading) both become
        // Loading, so the collector sees Loading once.
        val state = authenticationWallViewModel.state.map {
            when(it) {
                is BaseViewModel.UiState.Success -> when (it.data){
                    AuthenticationWallState.AuthenticationWallShown -> AuthenticationWallDelegate.AuthenticationWallResult.AuthWallShown
                    AuthenticationWallState.SocialLoginSuccess -> AuthenticationWallDelegate.AuthenticationWallResult.SocialLoginSuccess
                    is AuthenticationWallState.OtpSent -> {
                        // Runs inside the mapping, before deduplication. It is therefore called
                        // for every OtpSent state that reaches the map, including one whose result
                        // is then dropped as equal to the previous result.
                        authenticationWallViewModel.onIntroduceOTPShown(it.data.provider)
                        AuthenticationWallDelegate.AuthenticationWallResult.OtpSent(
                            it.data.vToken,
                            it.data.email,
                            it.data.authToken,
                            it.data.provider
                        )
                    }
                    AuthenticationWallState.Loading -> AuthenticationWallDelegate.AuthenticationWallResult.Loading
                    // A dismissed consents screen is reported as the plain shown result. If the
                    // previous state result was already AuthWallShown, deduplication drops this
                    // one, and the collector gets nothing new.
                    AuthenticationWallState.AcceptRegisterConsentsDismissed -> AuthenticationWallDelegate.AuthenticationWallResult.AuthWallShown
                    AuthenticationWallState.AcceptRegisterConsentsFailed -> AuthenticationWallDelegate.AuthenticationWallResult.AcceptRegisterConsentsFailed
                    AuthenticationWallState.AcceptRegisterConsentsSuccess -> AuthenticationWallDelegate.AuthenticationWallResult.AcceptRegisterConsentsSuccess
                    AuthenticationWallState.LinkAccountsCompleted -> AuthenticationWallDelegate.AuthenticationWallResult.LinkAccountsCompleted
                }
                is BaseViewModel.UiState.Error.CustomError -> when (it.error) {
                    AuthenticationWallErrorState.NetworkError -> AuthenticationWallDelegate.AuthenticationWallResult.NetworkError
                    is AuthenticationWallErrorState.SignInError -> AuthenticationWallDelegate.AuthenticationWallResult.SignInError(it.error.signInError)
                }
                // The initial state has no wall data yet, so the collector sees it as loading.
                BaseViewModel.UiState.Initial -> AuthenticationWallDelegate.AuthenticationWallResult.Loading
                BaseViewModel.UiState.Error.NetworkError -> AuthenticationWallDelegate.AuthenticationWallResult.NetworkError
                BaseViewModel.UiState.Error.GenericError -> AuthenticationWallDelegate.AuthenticationWallResult.GenericError
                // Unauthorized errors give the same result as generic errors, so a collector
                // cannot tell the two apart.
                BaseViewModel.UiState.Error.UnauthorizedError -> AuthenticationWallDelegate.AuthenticationWallResult.GenericError
            }
        }.distinctUntilChanged()

        // Each side effect maps to exactly one result. Those with no arguments, such as
        // IncorrectOrExpiredOtp, are the same value every time. Because of distinctUntilChanged,
        // two such side effects in a row produce only one result.
        val sideEffects = authenticationWallViewModel.sideEffect.map {
            when(it) {
                is AuthenticationWallSideEffect.EmailNotProvidedError -> AuthenticationWallDelegate.AuthenticationWallResult.FacebookEmailNotProvidedError
                is AuthenticationWallSideEffect.IncorrectOrExpiredOtp -> AuthenticationWallDelegate.AuthenticationWallResult.IncorrectOrExpiredOtp
                is AuthenticationWallSideEffect.NeedAcceptRegisterConsents-> {
                    // Reports the consent screen as shown, with the social provider from the
                    // request. This happens during mapping, once per NeedAcceptRegisterConsents
                    // side effect that reaches the map.
                    authenticationWallViewModel.onAcceptRegistrationConsentsShown(it.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider)
                    AuthenticationWallDelegate.AuthenticationWallResult.NeedAcceptRegisterConsents(it.acceptRegistrationConsentsRequestPresentationModel)
                }
                is AuthenticationWallSideEffect.NeedLinkAccounts -> {
                    // Reports the link-accounts screen as shown, using the provider from the
                    // side-effect model, before the result is emitted.
                    authenticationWallViewModel.onLinkAccountsShown(it.linkAccountsPresentationModel.provider)
                    AuthenticationWallDelegate.AuthenticationWallResult.NeedLinkAccounts(it.linkAccountsPresentationModel)
                }
                is AuthenticationWallSideEffect.OtpError -> AuthenticationWallDelegate.AuthenticationWallResult.OtpError
                is AuthenticationWallSideEffect.TooManyOtpRequestsError -> AuthenticationWallDelegate.AuthenticationWallResult.TooManyOtpRequestsError
                is AuthenticationWallSideEffect.OnBlankEmailIntroduced -> AuthenticationWallDelegate.AuthenticationWallResult.OnBlankEmailIntroduced
                is AuthenticationWallSideEffect.OnLoginFailed -> AuthenticationWallDelegate.AuthenticationWallResult.OnLoginFailed
                is AuthenticationWallSideEffect.OnInvalidPassword -> AuthenticationWallDelegate.AuthenticationWallResult.OnInvalidPassword
                is AuthenticationWallSideEffect.OnMissingPassword -> AuthenticationWallDelegate.AuthenticationWallResult.OnMissingPassword
                is AuthenticationWallSideEffect.OnPasswordTooShort -> AuthenticationWallDelegate.AuthenticationWallResult.OnPasswordTooShort
                is AuthenticationWallSideEffect.OnWrongEmailFormatError -> AuthenticationWallDelegate.AuthenticationWallResult.OnWrongEmailFormatError
                is AuthenticationWallSideEffect.OnGenericError -> AuthenticationWallDelegate.AuthenticationWallResult.GenericError
                is AuthenticationWallSideEffect.StartFacebookSignIn -> AuthenticationWallDelegate.AuthenticationWallResult.StartFacebookSignIn
                is AuthenticationWallSideEffect.StartGoogleSignIn -> AuthenticationWallDelegate.AuthenticationWallResult.StartGoogleSignIn
            }
        }.distinctUntilChanged()

        // merge interleaves both flows in the order they emit. Deduplication was applied to each
        // flow separately, so a GenericError from the state and one from a side effect can arrive
        // back to back.
        val results = merge(state, sideEffects)

        // The result flow is built before onShown is called, but the caller only starts collecting
        // after this method returns.
        authenticationWallViewModel.onShown(type)

        return results
    }

    override fun onGoogleInfoReceived(result: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) {
        authenticationWallViewModel.onGoogleInfoReceived(result)
    }

    override fun onGoogleSignInCancelled() {
        // A Google cancellation goes to the view model's general sign-in cancel handler, not to a
        // Google-specific one.
        authenticationWallViewModel.onSignInCanceled()
    }

    override fun onGoogleSignInFailed() {
        authenticationWallViewModel.onSignInWithGoogleFailed()
    }

    /**
     * Passes on the unknown-error result so the view model can read its details.
     */
    override fun onGoogleSignInError(result: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) {
        authenticationWallViewModel.onUnknownErrorWhenSignInWithGoogle(result)
    }

    override fun onFacebookInfoReceived(result: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) {
        authenticationWallViewModel.onFacebookInfoReceived(result)
    }

    override fun onFacebookSignInFailed() {
        authenticationWallViewModel.onSignInWithFacebookFailed()
    }

    /**
     * Resends to an email for which an OTP was already requested; sendOtp below starts a new
     * request.
     */
    override fun resendOtp(email: String) {
        authenticationWallViewModel.resendOtp(email)
    }

    /**
     * The view model receives the link-accounts arguments as given.
     */
    override fun goToLinkAccounts(arguments: LinkAccountsArguments) {
        authenticationWallViewModel.goToLinkAccounts(arguments)
    }

    override fun onFacebookEmailErrorHelpClicked() {
        authenticationWallViewModel.onFacebookEmailErrorHelpClicked()
    }

    override fun onFacebookEmailErrorAlternativeClicked() {
        authenticationWallViewModel.onFacebookEmailErrorAlternativeClicked()
    }

    override fun sendOtp(email: String) {
        authenticationWallViewModel.sendOtp(email)
    }

    override fun onRememberPasswordPressed(email: String) {
        authenticationWallViewModel.onRememberPasswordPressed(email)
    }

    override fun onGoToLegalNoticePressed() {
        authenticationWallViewModel.onGoToLegalNoticePressed()
    }

    override fun onGoToPrivacyPolicyPressed() {
        authenticationWallViewModel.onGoToPrivacyPolicyPressed()
    }

    /**
     * Passes the consent request together with the user's legal-conditions choice. The view model
     * decides what happens when areLegalConditionsAccepted is false.
     */
    override fun onContinueAcceptConsentsPressed(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel, areLegalConditionsAccepted: Boolean) {
        authenticationWallViewModel.onContinueAcceptConsentsPressed(acceptRegistrationConsentsRequestPresentationModel, areLegalConditionsAccepted)
    }

    /**
     * Passes the provider and whether the user is new, so the view model can handle the close for
     * that case.
     */
    override fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean) {
        authenticationWallViewModel.onCloseAcceptConsentsClicked(provider, isNewUser)
    }

    override fun onContinueWithoutEmailPressed() {
        authenticationWallViewModel.onContinueWithoutEmailPressed()
    }

    /**
     * The view model answers with a StartGoogleSignIn side effect, which the flow above maps to
     * its own result.
     */
    override fun onSignInWithGooglePressed() {
        authenticationWallViewModel.onSignInWithGooglePressed()
    }

    /**
     * The view model answers with a StartFacebookSignIn side effect, which the flow above maps to
     * its own result.
     */
    override fun onSignInWithFacebookPressed() {
        authenticationWallViewModel.onSignInWithFacebookPressed()
    }

    // The view model has no close call, so a close is not reported to it as the wall being shown.
    override fun onCloseAuthWallClicked(benefitsType: BenefitsType) = Unit
}
