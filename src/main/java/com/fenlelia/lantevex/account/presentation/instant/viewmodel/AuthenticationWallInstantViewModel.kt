/*
 * AuthenticationWallViewModel subclass that overrides the screen lifecycle, OTP, account linking,
 * consent and social sign-in handlers with bodies that do nothing. It keeps no state and calls
 * neither a router nor a delegate. A screen bound to it therefore sees no navigation and no
 * sign-in outcome from these handlers, whatever the user presses.
 */
package com.fenlelia.lantevex.account.presentation.instant.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
import com.zalsafen.lantevex.navigation.account.model.AuthScreenType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

/**
 * The constructor takes no arguments, so the Koin factory builds it without resolving any
 * dependency.
 */
class AuthenticationWallInstantViewModel : AuthenticationWallViewModel() {
    /**
     * onShown ignores benefitsType, so a shown event triggers no tracking or loading.
     */
    override fun onShown(benefitsType: BenefitsType) = Unit
    override fun onIntroduceOTPShown(provider: String) = Unit
    override fun onLinkAccountsShown(provider: String) = Unit
    override fun onAcceptRegistrationConsentsShown(provider: String) = Unit
    override fun onContinueWithEmailPressed(email: String) = Unit
    override fun onContinueWithoutEmailPressed() = Unit
    override fun onCloseAcceptConsentsClicked(
        provider: String,
        isNewUser: Boolean
    ) = Unit

    override fun onGoToLegalNoticePressed() = Unit

    override fun onGoToPrivacyPolicyPressed() = Unit

    override fun sendOtp(email: String) = Unit

    override fun resendOtp(email: String) = Unit

    /**
     * linkAccounts discards vToken, otp, provider, authToken and fromLink, so no accounts are
     * linked and no result is reported.
     */
    override fun linkAccounts(vToken: String, otp: String, provider: String, authToken: String, fromLink: Boolean) = Unit

    override fun onSignInWithFacebookPressed() = Unit
    override fun onSignInWithGooglePressed() = Unit
    /**
     * The cancellation and Google failure handlers neither retry nor report the unknownError they
     * receive.
     */
    override fun onSignInCanceled() = Unit
    override fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) = Unit
    override fun onSignInWithGoogleFailed() = Unit

    override fun onGoogleInfoReceived(response: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) = Unit

    override fun goToLinkAccounts(arguments: LinkAccountsArguments) = Unit

    override fun onSignInWithFacebookFailed() = Unit

    override fun onRememberPasswordPressed(email: String) = Unit

    override fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean
    ) = Unit

    override fun onFacebookInfoReceived(response: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) = Unit
    /**
     * showScreen ignores the requested AuthScreenType, so no screen change is requested from here.
     */
    override fun showScreen(screen: AuthScreenType) = Unit
    override fun onFacebookEmailErrorAlternativeClicked() = Unit
    override fun onFacebookEmailErrorHelpClicked() = Unit
}
