/*
 * AuthenticationWallDelegate implementation in which every authentication wall callback is
 * accepted and ignored, from OTP requests and consent screens to Google and Facebook sign-in
 * results. onAuthWallShown is the only method here that returns a value, and it gives an empty
 * flow, so a collector never receives an AuthenticationWallResult. No state is kept, so the calls
 * may arrive in any order.
 */
package com.fenlelia.lantevex.account.presentation.instant.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallDelegate
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Suppress("EmptyFunctionBlock")
class AuthenticationWallInstantDelegate : AuthenticationWallDelegate {
    /**
     * emptyFlow completes at once without emitting, and the lifecycle scope, lifecycle and owner
     * start no work, so no job outlives the wall.
     */
    override fun onAuthWallShown(type: BenefitsType, lifecycleScope: LifecycleCoroutineScope, lifecycle: Lifecycle, lifecycleOwner: LifecycleOwner): Flow<AuthenticationWallDelegate.AuthenticationWallResult> = emptyFlow()

    /**
     * sendOtp and resendOtp send nothing, so no code reaches the given email.
     */
    override fun sendOtp(email: String) = Unit

    override fun resendOtp(email: String) = Unit

    override fun onCloseAuthWallClicked(benefitsType: BenefitsType) = Unit

    override fun onContinueWithoutEmailPressed() = Unit

    override fun goToLinkAccounts(arguments: LinkAccountsArguments) = Unit

    override fun onFacebookInfoReceived(result: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) = Unit

    override fun onFacebookSignInFailed() = Unit

    override fun onRememberPasswordPressed(email: String) = Unit

    /**
     * Closing the consent screen records nothing about the provider or whether the user is new.
     */
    override fun onCloseAcceptConsentsClicked(
        provider: String,
        isNewUser: Boolean
    ) = Unit

    /**
     * The consent request and the acceptance flag are dropped, so no registration is completed.
     */
    override fun onContinueAcceptConsentsPressed(
        acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
        areLegalConditionsAccepted: Boolean
    ) = Unit

    override fun onGoToLegalNoticePressed() = Unit

    override fun onGoToPrivacyPolicyPressed() = Unit

    /**
     * The sign-in entry points and result handlers from here on are all no-ops, so a provider
     * button or a Google error changes nothing.
     */
    override fun onSignInWithGooglePressed() = Unit
    override fun onSignInWithFacebookPressed() = Unit
    override fun onGoogleInfoReceived(result: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) = Unit
    override fun onGoogleSignInCancelled() = Unit
    override fun onGoogleSignInError(result: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) = Unit
    override fun onGoogleSignInFailed() = Unit
    override fun onFacebookEmailErrorAlternativeClicked() =Unit
    override fun onFacebookEmailErrorHelpClicked() = Unit
}
