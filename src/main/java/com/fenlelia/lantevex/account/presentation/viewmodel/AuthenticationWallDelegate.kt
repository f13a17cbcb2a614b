/*
 * Declares the contract for an authentication wall: handlers for user events across email,
 * one-time code, Google, Facebook, account-linking and consent steps, plus one entry point that
 * yields a stream of outcomes. onAuthWallShown is the only member that returns data. It takes the
 * caller's lifecycle scope, lifecycle and owner and returns a Flow of AuthenticationWallResult,
 * which a caller collects to learn outcomes. Every other handler returns Unit, so none of them
 * reports a result directly.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import kotlinx.coroutines.flow.Flow

interface AuthenticationWallDelegate {

    /**
     * Closed set of outcomes the wall's Flow can carry, so a when expression over it must cover
     * every subtype or add an else branch. Only SignInError, OtpSent, NeedLinkAccounts and
     * NeedAcceptRegisterConsents hold data; the rest are payload-free data objects.
     */
    sealed class AuthenticationWallResult {
        data object AuthWallShown : AuthenticationWallResult()
        data object NetworkError: AuthenticationWallResult()
        data object TooManyOtpRequestsError: AuthenticationWallResult()
        data object IncorrectOrExpiredOtp: AuthenticationWallResult()
        data object OnBlankEmailIntroduced : AuthenticationWallResult()
        data object OnInvalidPassword : AuthenticationWallResult()
        data object OnPasswordTooShort : AuthenticationWallResult()
        data object OnMissingPassword : AuthenticationWallResult()
        data object OnWrongEmailFormatError : AuthenticationWallResult()
        data object GenericError: AuthenticationWallResult()
        data object AcceptRegisterConsentsSuccess: AuthenticationWallResult()
        data object AcceptRegisterConsentsFailed: AuthenticationWallResult()
        data object Loading: AuthenticationWallResult()
        data class SignInError(val error: String) : AuthenticationWallResult()
        data object OnLoginFailed : AuthenticationWallResult()
        data object StartGoogleSignIn : AuthenticationWallResult()
        data object StartFacebookSignIn : AuthenticationWallResult()
        data object LinkAccountsCompleted : AuthenticationWallResult()
        data class OtpSent(
            val vToken: String,
            val email: String,
            val authToken: String,
            val provider: String
        ) : AuthenticationWallResult()
        data class NeedLinkAccounts(val linkAccountsPresentationModel: LinkAccountsPresentationModel) : AuthenticationWallResult()
        data class NeedAcceptRegisterConsents(val acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel) : AuthenticationWallResult()
        data object SocialLoginSuccess: AuthenticationWallResult()
        data object OtpError: AuthenticationWallResult()
        data object FacebookEmailNotProvidedError: AuthenticationWallResult()

    }

    fun onCloseAuthWallClicked(benefitsType: BenefitsType)

    fun onSignInWithGooglePressed()

    fun onSignInWithFacebookPressed()
    fun onFacebookInfoReceived(result: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook)

    fun onFacebookSignInFailed()
    fun onContinueWithoutEmailPressed()
    fun onGoogleInfoReceived(result: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle)

    /**
     * Accepts only the Unknown subtype of the Google sign-in error, not every SignInError, so
     * other Google error kinds cannot be passed here.
     */
    fun onGoogleSignInError(result: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown)

    fun onGoogleSignInCancelled()

    fun onGoogleSignInFailed()

    fun onAuthWallShown(type: BenefitsType,
                        lifecycleScope: LifecycleCoroutineScope,
                        lifecycle: Lifecycle,
                        lifecycleOwner: LifecycleOwner,): Flow<AuthenticationWallResult>

    fun onRememberPasswordPressed(email: String)

    fun onFacebookEmailErrorHelpClicked()

    fun onFacebookEmailErrorAlternativeClicked()

    fun sendOtp(email: String)

    fun resendOtp(email: String)

    /**
     * The consent model has the same type as the one NeedAcceptRegisterConsents carries, so a
     * caller can hand back the model it received from that result together with the acceptance
     * flag.
     */
    fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean
    )

    fun onGoToLegalNoticePressed()

    fun onGoToPrivacyPolicyPressed()

    /**
     * Takes the navigation-layer LinkAccountsArguments rather than the
     * LinkAccountsPresentationModel carried by NeedLinkAccounts, so any conversion between them
     * happens before this call.
     */
    fun goToLinkAccounts(arguments: LinkAccountsArguments)

    fun onCloseAcceptConsentsClicked(provider: String, isNewUser: Boolean)
}
