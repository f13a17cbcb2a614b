/*
 * Declares, with no implementation, the events an authentication-wall view model must handle.
 * These cover sign-in through Google or Facebook and its failures, continuing with or without an
 * email, sending and resending a one-time code, and account linking. They also cover consent
 * acceptance and opening the legal pages. A subclass supplies the behavior and reports results
 * through the error-state, side-effect and state types it passes to BaseViewModel.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.account.model.AuthScreenType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

/**
 * Every member is abstract, so a subclass decides what each event does and in what order. The
 * Google and Facebook result callbacks receive the typed results produced by their activity
 * delegates.
 */
abstract class AuthenticationWallViewModel : BaseViewModel<AuthenticationWallErrorState, AuthenticationWallSideEffect, AuthenticationWallState>() {
    abstract fun onSignInWithGooglePressed()
    abstract fun onSignInWithFacebookPressed()
    abstract fun onContinueWithEmailPressed(email: String)
    abstract fun onContinueWithoutEmailPressed()
    abstract fun onRememberPasswordPressed(email: String)
    abstract fun onGoToPrivacyPolicyPressed()
    abstract fun onGoToLegalNoticePressed()
    abstract fun showScreen(screen: AuthScreenType)
    abstract fun onSignInWithGoogleFailed()
    abstract fun onSignInWithFacebookFailed()
    abstract fun onSignInCanceled()
    abstract fun onGoogleInfoReceived(response: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle)
    abstract fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown)
    abstract fun onIntroduceOTPShown(provider: String)
    abstract fun sendOtp(email: String)
    abstract fun resendOtp(email: String)
    abstract fun onLinkAccountsShown(provider: String)
    abstract fun goToLinkAccounts(arguments: LinkAccountsArguments)
    /**
     * Takes a verification token, the one-time code, the provider name and that provider's auth
     * token. The fromLink flag is handed to the subclass unchanged.
     */
    abstract fun linkAccounts(vToken: String, otp: String, provider: String, authToken: String, fromLink: Boolean)
    abstract fun onFacebookEmailErrorHelpClicked()
    abstract fun onFacebookEmailErrorAlternativeClicked()
    abstract fun onAcceptRegistrationConsentsShown(provider: String)
    abstract fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean)
    /**
     * The consent request and the acceptance of the legal conditions arrive as two separate
     * arguments, so the subclass can check the flag on its own.
     */
    abstract fun onContinueAcceptConsentsPressed(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel, areLegalConditionsAccepted: Boolean)
    abstract fun onFacebookInfoReceived(response: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook)
    abstract fun onShown(benefitsType: BenefitsType)
}
